package app.util;

import android.content.Context;
import android.util.Log;

import e.g.a.a.e_2;

/**
 * Holds the one ffmpeg wrapper of the app. load is safe to call again: the wrapper is made once.
 */
public class FfmpegLoader
{
    public static e_2 ffmpeg;

    public static void load(Context context)
    {
        if (ffmpeg == null) {
            ffmpeg = new e_2(context);
        }
        if (!ffmpeg.b()) {
            Log.e("FfmpegLoader", "ffmpeg can not be run: " + e_2.a);
        }
    }
}
