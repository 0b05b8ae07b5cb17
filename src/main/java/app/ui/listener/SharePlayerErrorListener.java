/*
 * Shows a short toast on any playback error and stops the progress updates.
 */
package app.ui.listener;

import android.media.MediaPlayer;
import android.widget.Toast;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class SharePlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final Share_Activity activity;

    public SharePlayerErrorListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Toast.makeText(activity.context, "Video Player Supporting issue.", Toast.LENGTH_SHORT).show();
        try

        {
            activity.handler.removeCallbacks(activity.progressRunnable);
        } catch (
                Exception e)

        {

        }
        // Returning true marks the error as handled, so the player does not go on to call the
        // completion listener.
        return true;
    }
}
