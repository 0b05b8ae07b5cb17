/*
 * Sets the preview text's size straight from the seek bar position; the touch callbacks do
 * nothing.
 */
package app.ui.listener;

import android.widget.SeekBar;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;

public class EditTextSizeListener implements SeekBar.OnSeekBarChangeListener {

    public final EditText_Activity activity;

    public EditTextSizeListener(EditText_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progresValue, boolean fromUser) {
        // setTextSize(float) takes scaled pixels, so progress 20 gives 20sp and progress 0 gives
        // size zero.
        activity.previewText.setTextSize(progresValue);

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

}
