/* Stand-in for the circular floating action menu library's sub-action button (SubActionButton)
 * and its builder SubActionButton.Builder (a activity, b layout params, c theme, e_4 content view,
 * build() builds). The button is a FrameLayout with a round background (themes 1 and 3 dark, the
 * others light) holding the content view. */
package com.oguzdev.circularfloatingactionmenu.library;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

public class SubActionButton extends FrameLayout {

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
        public Activity a;
        public FrameLayout.LayoutParams b;
        public int c;
        public View e_4;

        public Builder(Activity activity) {
            this.a = activity;
        }

        public SubActionButton build() {
            return new SubActionButton(a, b, c, e_4);
        }
    }
}
