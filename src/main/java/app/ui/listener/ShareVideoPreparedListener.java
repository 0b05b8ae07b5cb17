/*
 * Sets up the share screen's player once the video is prepared. It shows the play button, resets
 * the seek bar and the left time label, and sizes the seek bar to the video's duration.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class ShareVideoPreparedListener implements MediaPlayer.OnPreparedListener
{
    public final Black_Share_Activity activity;

    public ShareVideoPreparedListener(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        // Shows a frame 200 ms in rather than position zero.
        activity.videoView.seekTo(200);
        activity.previewButton.setVisibility(View.VISIBLE);
        activity.previewButton.setImageResource(R.drawable.play2);
        activity.seekBar.setProgress(0);
        activity.seekLeftText.setText("00:00");

        // The duration in milliseconds becomes the seek bar maximum, which matches the millisecond
        // positions the progress runnable sets. If formatting throws, the right label keeps its
        // old text.
        activity.duration = mediaPlayer.getDuration();
        activity.seekBar.setMax(activity.duration);
        try
        {
            activity.seekRightText.setText("" + Black_Share_Activity.formatTime(activity.duration));
        } catch (Exception e)
        {
        }

    }
}
