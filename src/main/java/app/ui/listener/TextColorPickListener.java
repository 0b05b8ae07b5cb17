package app.ui.listener;

import android.graphics.Color;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

/**
 * Applies the picked colour to the preview text.
 */
public class TextColorPickListener implements k.a.h_2.a_2 {

    public final EditText_Activity activity;

    public TextColorPickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a(k.a.h_2 dialog, int color) {
        // "%08x" keeps alpha, so a semi-transparent pick stays semi-transparent.
        activity.previewText.setTextColor(Color.parseColor(String.format("#%08x", color)));
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
    }

    @Override
    public void a(k.a.h_2 dialog) {
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
    }
    
}
