/*
 * Restores the idle state of the share screen when playback ends. The thumbnail returns as the
 * background, the play button shows, the seek bar and left time reset to zero, and progress
 * updates stop.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener
{
    public final Black_Share_Activity activity;

    public VideoCompletionListener(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer)
    {
        activity.videoView.setBackground(activity.thumbnailDrawable);
        activity.previewButton.setVisibility(View.VISIBLE);
        activity.previewButton.setImageResource(R.drawable.play2);
        activity.seekBar.setProgress(0);
        activity.seekLeftText.setText("00:00");
        // Stops the self-reposting progress chain so it does not keep running after playback has
        // ended.
        activity.handler.removeCallbacks(activity.progressRunnable);
    }
}
