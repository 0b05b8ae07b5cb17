/*
 * Sets up the share screen once the video is ready. It moves playback 200 ms in, resets the play
 * button, seek bar and elapsed time, and sizes the seek bar to the duration.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class SharePlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final Share_Activity activity;

    public SharePlayerPreparedListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoView.seekTo(200);
        activity.previewButton.setVisibility(View.VISIBLE);
        activity.previewButton.setImageResource(R.drawable.play2);
        activity.seekBar.setProgress(0);
        activity.seekLeftText.setText("00:00");
        // playPosition holds the duration in milliseconds, so the seek bar's max and
        // getCurrentPosition share one scale.
        activity.playPosition = mp.getDuration();
        activity.seekBar.setMax(activity.playPosition);
        try {
            // If formatting throws, the total time text is left unchanged.
            activity.seekRightText.setText("" + Share_Activity.formatDuration(activity.playPosition));
        } catch (Exception e) {

        }
    }
}
