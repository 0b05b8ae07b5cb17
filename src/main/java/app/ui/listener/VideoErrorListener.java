/*
 * Reports a player error with a short toast and stops the progress updates.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.widget.Toast;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener
{
    public final Black_Share_Activity activity;

    public VideoErrorListener(Black_Share_Activity activity)
    {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1)
    {
        Toast.makeText(activity.context, "Video Player Supporting issue.", Toast.LENGTH_SHORT).show();
        try
        {
            activity.handler.removeCallbacks(activity.progressRunnable);
        } catch (Exception e)
        {
        }
        // Returning true marks the error as handled, so the player does not also call the
        // completion listener.
        return true;
    }
}
