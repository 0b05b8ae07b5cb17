/* Stand-in for the circular floating action menu library's sub-action button (obfuscated
 * e.i.a.a.d_2) and its builder d_2.a_2 (a activity, b layout params, c theme, e_4 content view,
 * a() builds). The button is a FrameLayout with a round background (themes 1 and 3 dark, the
 * others light) holding the content view. */
package e.i.a.a;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.FrameLayout;

public class d_2 extends FrameLayout {

    public d_2(Activity activity, FrameLayout.LayoutParams params, int theme, View content) {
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

    public static class a_2 {
        public Activity a;
        public FrameLayout.LayoutParams b;
        public int c;
        public View e_4;

        public a_2(Activity activity) {
            this.a = activity;
        }

        public d_2 a() {
            return new d_2(a, b, c, e_4);
        }
    }
}
