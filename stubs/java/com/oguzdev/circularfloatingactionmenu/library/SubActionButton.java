/* Stand-in for the circular floating action menu library's sub-action button (SubActionButton)
 * and its builder SubActionButton.Builder (theme, layout params and content view, then build()). The button is a FrameLayout with a round background (themes 1 and 3 dark, the
 * others light) holding the content view. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

public class SubActionButton extends FrameLayout {

    public static final int THEME_LIGHTER = 2;

    /**
     * The library draws each theme with its own background drawables; this stub gives a flat oval
     * fill in one of two colours.
     */
    public SubActionButton(Activity activity, FrameLayout.LayoutParams params, int theme, View content) {
        super(activity);
        if (params != null) {
            setLayoutParams(params);
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(theme % 2 == 1 ? 0xFF424242 : 0xFFFAFAFA);
        setBackground(background);
        if (content != null) {
            addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        setClickable(true);
    }

    public static class Builder {
        private final Activity activity;
        private FrameLayout.LayoutParams layoutParams;
        private int theme;
        private View contentView;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayoutParams(FrameLayout.LayoutParams params) {
            this.layoutParams = params;
            return this;
        }

        public Builder setTheme(int theme) {
            this.theme = theme;
            return this;
        }

        public Builder setContentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public SubActionButton build() {
            return new SubActionButton(activity, layoutParams, theme, contentView);
        }
    }
}
