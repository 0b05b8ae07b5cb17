/*
 * Handles the effects toolbar button on the background-insert screen. It marks effects as pressed
 * and the other two buttons as normal, toggles the effect panel while the sticker view is shown,
 * and refills the effect list from a thumbnail on every click.
 */
package app.ui.listener;

import android.graphics.BitmapFactory;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class EffectsClickListener implements View.OnClickListener
{
    public final InsertBackgroundActivity activity;

    public EffectsClickListener(InsertBackgroundActivity activity)
    {
        this.activity = activity;
    }
    @Override
    public void onClick(View view)
    {
        // Resets all three toolbar buttons first so that only effects looks pressed; the branch
        // below may then clear the effects highlight again.
        activity.effectButton.setBackground(activity.getDrawable(R.drawable.ic_effects_press));
        activity.saveButton.setBackground(activity.getDrawable(R.drawable.ic_save));
        activity.stickerButton.setBackground(activity.getDrawable(R.drawable.ic_sticker));

        // When the sticker view is not shown, both panels are left as they are, but the effects
        // button still shows as pressed.
        if (activity.imageStickerView.isShown())
        {
            if (activity.effectPanel.getVisibility() == View.VISIBLE)
            {
                activity.effectButton.setBackground(activity.getDrawable(R.drawable.ic_effects));
                activity.effectPanel.setVisibility(View.GONE);
                activity.stickerPanel.setVisibility(View.GONE);
            } else
                {
                activity.effectButton.setBackground(activity.getDrawable(R.drawable.ic_effects_press));
                activity.effectPanel.setVisibility(View.VISIBLE);
                activity.stickerPanel.setVisibility(View.GONE);
            }
        }
        // Runs whether the panel was just opened or closed, and decodes the thumbnail resource
        // again each time.
        activity.populateEffects(BitmapFactory.decodeResource(activity.getResources(), R.drawable.thumb_effect));
    }
}
