/* Stand-in for the ffmpeg wrapper (FFmpeg; the app holds it as FfmpegLoader.ffmpeg). Instead of a
 * bundled binary it runs Debian's ffmpeg (/usr/bin/ffmpeg) as a real process, one command at a
 * time, on a background thread, with "-y" put before the given arguments (overwrite output). The
 * handler hears of it on the main thread (see ExecuteBinaryResponseHandler). */
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class FFmpeg {
    public static final String BINARY_PATH = "/usr/bin/ffmpeg";
    private static FFmpeg instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /** The thread of the command that runs now, or null. */
    public Thread commandThread;

    private FFmpeg(Context context) {
    }

    public static FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg(context);
        }
        return instance;
    }

    /** True when the ffmpeg binary is there and can be run. */
    public boolean isBinaryRunnable() {
        return new File(BINARY_PATH).canExecute();
    }

    public synchronized void execute(String[] cmd, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (commandThread != null) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running, you are only allowed to run single command at a time");
        }
        // An empty cmd is not rejected here, unlike the wrapper, which throws
        // IllegalArgumentException for an empty command.
        final List<String> command = new ArrayList<>();
        command.add(BINARY_PATH);
        // The -y is added here, unlike the wrapper, which runs its binary with the given arguments
        // only.
        command.add("-y");
        for (String s : cmd) {
            command.add(s);
        }
        final ExecuteBinaryResponseHandler h = handler;
        mainHandler.post(new Runnable() {
            public void run() {
                h.onStart();
            }
        });
        commandThread = new Thread(new Runnable() {
            public void run() {
                runCommand(command, h);
            }
        }, "ffmpeg");
        commandThread.start();
    }

    public void runCommand(List<String> command, final ExecuteBinaryResponseHandler handler) {
        final StringBuilder output = new StringBuilder();
        int exitCode;
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            String line;
            while ((line = reader.readLine()) != null) {
                output.append(line).append('\n');
                final String progress = line;
                mainHandler.post(new Runnable() {
                    public void run() {
                        handler.onProgress(progress);
                    }
                });
            }
            exitCode = process.waitFor();
        } catch (Exception e) {
            output.append(e).append('\n');
            exitCode = -1;
        }
        synchronized (this) {
            commandThread = null;
        }
        final boolean success = exitCode == 0;
        final String text = output.toString();
        mainHandler.post(new Runnable() {
            public void run() {
                if (success) {
                    handler.onSuccess(text);
                } else {
                    handler.onFailure(text);
                }
                handler.onFinish();
            }
        });
    }
}
