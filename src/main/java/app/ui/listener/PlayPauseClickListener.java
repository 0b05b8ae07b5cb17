/*
 * Toggles share-screen video playback. Pausing shows the play button and stops progress updates.
 * Starting hides the play button, clears the thumbnail background and schedules progress updates.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class PlayPauseClickListener implements View.OnClickListener
{
    public final Black_Share_Activity activity;

    public PlayPauseClickListener(Black_Share_Activity activity)
    {
        this.activity =activity;
    }

    @Override
    public void onClick(View click)
    {
        if (activity.videoView == null)
            return;
        if (activity.videoView.isPlaying())
        {
            activity.videoView.pause();
            activity.previewButton.setVisibility(View.VISIBLE);
            activity.previewButton.setImageResource(R.drawable.play2);
            activity.handler.removeCallbacks(activity.progressRunnable);
        } else
        {
            activity.videoView.start();
            // Clears the background so video frames show instead of the thumbnail that the
            // completion listener sets.
            activity.videoView.setBackground(null);
            activity.previewButton.setVisibility(View.GONE);
            // The first update runs after 100 ms, and the progress runnable then reposts itself
            // while the video plays. Removing it on pause keeps only a single chain running.
            activity.handler.postDelayed(activity.progressRunnable, 100);
        }
    }
}
