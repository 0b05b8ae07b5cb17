/*
 * Color-picker callbacks for the preview text: OK applies the picked color, and both OK and cancel
 * restore the color button's normal icon.
 */
package app.ui.listener;

import android.graphics.Color;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

import yuku.ambilwarna.AmbilWarnaDialog;

public class TextColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final EditText_Activity activity;

    public TextColorPickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // The eight-digit hex round trip keeps the alpha byte, so a half-transparent pick stays
        // half-transparent.
        activity.previewText.setTextColor(Color.parseColor(String.format("#%08x", color)));
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        activity.textColorButton.setBackground(activity.getDrawable(R.drawable.ic_color));
    }
    
}
