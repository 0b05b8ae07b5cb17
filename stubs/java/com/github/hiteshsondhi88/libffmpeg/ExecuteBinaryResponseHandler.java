/* Stand-in for the ffmpeg wrapper's response handler (ExecuteBinaryResponseHandler). FFmpeg calls
 * these on the main thread, in this order: onStart(); onProgress(line) for every output line; then
 * onSuccess(output) (exit code 0) or onFailure(output) (any other exit, or the process could not
 * be started; the output is all lines joined with '\n'); last onFinish(). */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    /** Start. */
    public void onStart() {
    }

    /** One line of ffmpeg's output (progress). */
    public void onProgress(String message) {
    }

    /** Success: ffmpeg exited with 0. */
    public void onSuccess(String message) {
    }

    /** Failure: ffmpeg exited with another code or could not be run. */
    public void onFailure(String message) {
    }

    /** Finish, after success or failure. */
    public void onFinish() {
    }
}
