/*
 * Static holder for the shared FFmpeg instance. load creates the instance on the first call only,
 * and every call checks whether the binary can run, logging BINARY_PATH when it cannot.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.FFmpeg;

/**
 * Holds the one ffmpeg wrapper of the app. load is safe to call again: the wrapper is made once.
 */
public class FfmpegLoader
{
    public static FFmpeg ffmpeg;

    public static void load(Context context)
    {
        if (ffmpeg == null) {
            ffmpeg = FFmpeg.getInstance(context);
        }
        // The check runs even when the instance already existed, so each call logs again for as
        // long as the binary cannot run.
        if (!ffmpeg.isBinaryRunnable()) {
            Log.e("FfmpegLoader", "ffmpeg can not be run: " + FFmpeg.BINARY_PATH);
        }
    }
}
