/*
 * Maps the seek bar to the preview text's horizontal shadow offset. It then reapplies the whole
 * shadow layer from the activity's stored radius, offsets and colour.
 */
package app.ui.listener;

import android.widget.SeekBar;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class EditTextShadowOffsetXListener implements SeekBar.OnSeekBarChangeListener {

    public final EditText_Activity activity;

    public EditTextShadowOffsetXListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // Progress is shifted down by 15, so progress 0 gives offset -15, 15 gives 0 and 30 gives
        // 15.
        EditText_Activity.setShadowX(activity, progresValue - 15);
        activity.previewText.setShadowLayer(EditText_Activity.getShadowRadius(activity), EditText_Activity.getShadowX(activity), EditText_Activity.getShadowY(activity), EditText_Activity.getShadowColor(activity));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

}
