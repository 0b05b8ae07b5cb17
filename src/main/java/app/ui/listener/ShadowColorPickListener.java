/*
 * Color-picker callbacks for the text shadow: OK stores the picked color and redraws the preview
 * shadow, and both OK and cancel restore the shadow button's normal icon.
 */
package app.ui.listener;

import android.graphics.Color;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;

import yuku.ambilwarna.AmbilWarnaDialog;

public class ShadowColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {

    public final EditText_Activity activity;

    public ShadowColorPickListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Formatting as eight hex digits keeps alpha, e.g. 0x80FF0000 becomes #80ff0000 and parses
        // back to the same ARGB int.
        EditText_Activity.setShadowColor(activity, Color.parseColor(String.format("#%08x", color)));
        // The radius and offsets come from the stored values, so only the shadow color changes.
        activity.previewText.setShadowLayer(EditText_Activity.getShadowRadius(activity),
                EditText_Activity.getShadowX(activity), EditText_Activity.getShadowY(activity),
                EditText_Activity.getShadowColor(activity));
        activity.shadowColorButton.setBackground(activity.getDrawable(R.drawable.ic_shadow));
    }

    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
        activity.shadowColorButton.setBackground(activity.getDrawable(R.drawable.ic_shadow));
    }

}
