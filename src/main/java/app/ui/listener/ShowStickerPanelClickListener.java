/*
 * Click handler that marks the save and sticker buttons as pressed, locks both sticker views and
 * hands a bitmap of the sticker frame to SaveImageTask.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

/**
 * Save button: captures the sticker frame and saves it, which then makes the video.
 */
public class ShowStickerPanelClickListener implements View.OnClickListener {

    public final InsertBackgroundActivity activity;

    public ShowStickerPanelClickListener(InsertBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.effectButton.setBackground(activity.getDrawable(R.drawable.ic_effects));
        activity.saveButton.setBackground(activity.getDrawable(R.drawable.ic_save_press));
        activity.stickerButton.setBackground(activity.getDrawable(R.drawable.ic_sticker_press));

        // Both views are locked before the frame is captured on the next line.
        activity.commonStickerView.setLocked(true);
        activity.imageStickerView.setLocked(true);

        // The frame bitmap is taken synchronously here, so the task receives a fixed snapshot.
        activity.new SaveImageTask(InsertBackgroundActivity.getBitmapFromView(activity.stickerFrame), true).execute();

    }
}
