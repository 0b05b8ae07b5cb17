/*
 * Resets the share screen when playback ends. It puts the thumbnail back, shows the play button,
 * zeroes the seek bar and elapsed time, and stops progress updates.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class SharePlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final Share_Activity activity;

    public SharePlayerCompletionListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.videoView.setBackground(activity.videoThumbnail);
        activity.previewButton.setVisibility(View.VISIBLE);
        activity.previewButton.setImageResource(R.drawable.play2);
        activity.seekBar.setProgress(0);
        activity.seekLeftText.setText("00:00");
        // Cancels any progress update that was queued before playback stopped.
        activity.handler.removeCallbacks(activity.progressRunnable);
    }
}
