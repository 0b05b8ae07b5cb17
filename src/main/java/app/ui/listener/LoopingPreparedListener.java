/*
 * Makes a prepared media player loop, so playback restarts from the beginning when it reaches the
 * end; the activity argument is ignored.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class LoopingPreparedListener implements MediaPlayer.OnPreparedListener
{
    public LoopingPreparedListener(InsertBackgroundActivity activity)
    {

    }
    @Override
    public void onPrepared(MediaPlayer mediaPlayer)
    {
        mediaPlayer.setLooping(true);
    }
}
