/*
 * Toggles the share screen's video between paused and playing. It keeps the play button and the
 * 100 ms progress runnable in step with the video.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class SharePlayClickListener implements View.OnClickListener {

    public final Share_Activity activity;

    public SharePlayClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Without a video view there is nothing to toggle.
        if (activity.videoView == null)
            return;
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.previewButton.setVisibility(View.VISIBLE);
            activity.previewButton.setImageResource(R.drawable.play2);
            // Cancels the pending progress update so the seek bar stays at the paused position.
            activity.handler.removeCallbacks(activity.progressRunnable);
        } else {
            activity.videoView.start();
            // Clears the thumbnail background that the completion listener sets, so the video
            // frames show.
            activity.videoView.setBackground(null);
            activity.previewButton.setVisibility(View.GONE);
            // Starts the update loop; ShareProgressRunnable reposts itself while playback
            // continues.
            activity.handler.postDelayed(activity.progressRunnable, 100);
        }
    }
}
