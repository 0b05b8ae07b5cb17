/*
 * Receives events from an FFmpeg binary run started on the background-insert screen. When the run
 * ends, it closes the progress dialog, opens the share screen with the output link, shows an
 * interstitial ad and finishes the edit screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.util.Log;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;

import java.util.ArrayList;

/**
 * onProgress logs each line passed to it, and onFinish moves from the edit screen to
 * the share screen.
 */
public class FfmpegVideoCallback extends ExecuteBinaryResponseHandler
{
    /**
     * Kept only to be logged when the run ends.
     */
    public final ArrayList commands;
    public final InsertBackgroundActivity activity;
    /**
     * Path of the output video, passed to the share screen under the key link_photo_es.
     */
    public final String videoLink;

    public FfmpegVideoCallback(InsertBackgroundActivity activity, ArrayList commands, String videoLink)
    {
        this.commands = commands;
        this.activity = activity;
        this.videoLink = videoLink;
    }
    @Override
    public void onStart()
    {
    }

    @Override
    public void onFailure(String message)
    {
    }

    @Override
    public void onProgress(String line)
    {
        Log.d("TAG", "Processs------ command : ffmpeg " + line);
    }

    @Override
    public void onSuccess(String message)
    {
    }

    @Override
    public void onFinish()
    {
        // The whole hand-off happens here, and onSuccess and onFailure do nothing, so the outcome
        // does not depend on which of them ran.
        Log.e("TAG", "Finished command : ffmpeg " + commands);
        activity.processDialog.dismiss();
        Intent intent = new Intent(activity.getApplicationContext(), Black_Share_Activity.class);
        intent.putExtra("link_photo_es", videoLink);
        activity.startActivity(intent);
        // The ad is requested after startActivity and before finish, while the activity passed to
        // it has not been finished yet.
        InsertBackgroundActivity.showInterstitialAd(activity);
        activity.finish();
    }
}
