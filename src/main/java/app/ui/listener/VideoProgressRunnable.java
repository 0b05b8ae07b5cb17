/*
 * While the video plays, updates the share screen's seek bar and elapsed-time label from the video
 * position every 100 ms.
 */
package app.ui.listener;

import android.net.ParseException;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class VideoProgressRunnable implements Runnable
{
    public final Black_Share_Activity activity;

    public VideoProgressRunnable(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    public void run()
    {
        if (activity.videoView != null && activity.videoView.isPlaying())
        {
            int seekPos = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(seekPos);
            try {
                activity.seekLeftText.setText("" + Black_Share_Activity.formatTime(seekPos));
            } catch (ParseException e)
            {
                e.printStackTrace();
            }
            // Reposts itself only while playing, so the loop stops on its own after a pause or at
            // the end. A formatting error skips the label update but keeps the loop going.
            activity.handler.postDelayed(activity.progressRunnable, 100);
        }
    }
}
