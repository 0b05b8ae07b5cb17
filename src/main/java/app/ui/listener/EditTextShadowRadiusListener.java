/*
 * Maps the seek bar to the shadow radius of the preview text. It then reapplies the shadow layer
 * using the offsets and colour that the other controls stored.
 */
package app.ui.listener;

import android.widget.SeekBar;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class EditTextShadowRadiusListener implements SeekBar.OnSeekBarChangeListener {

    public final EditText_Activity activity;

    public EditTextShadowRadiusListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Progress is used unshifted, so progress 0 gives radius 0, and a radius of 0 removes the
        // shadow layer.
        EditText_Activity.setShadowRadius(activity, progresValue);
        // All four values are read back from the activity, so the other sliders' settings are
        // kept.
        activity.previewText.setShadowLayer(EditText_Activity.getShadowRadius(activity), EditText_Activity.getShadowX(activity), EditText_Activity.getShadowY(activity), EditText_Activity.getShadowColor(activity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar arg0) {

    }

}
