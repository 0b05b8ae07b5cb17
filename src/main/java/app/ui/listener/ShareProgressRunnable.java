/*
 * Updates the seek bar and elapsed time from the video's position every 100 ms while it plays.
 */
package app.ui.listener;

import android.net.ParseException;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class ShareProgressRunnable implements Runnable {

    public final Share_Activity activity;

    public ShareProgressRunnable(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null or paused video ends the loop, because nothing is reposted.
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            int startTime = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(startTime);
            try {
                activity.seekLeftText.setText("" + Share_Activity.formatDuration(startTime));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Reposts the shared runnable field, which the play, completion and error listeners
            // remove to stop updates.
            activity.handler.postDelayed(activity.progressRunnable, 100);
        }
    }
}
