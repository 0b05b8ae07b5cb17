/* Stand-in for the ffmpeg wrapper's response handler (ExecuteBinaryResponseHandler). FFmpeg calls
 * these on the main thread, in this order: h() start; b(line) for every output line (progress); then
 * c(output) success (exit code 0) or a(output) failure (any other exit, or the process could not
 * be started; the output is all lines joined with '\n'); last a() finish. */
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    /** Start. */
    public void h() {
    }

    /** One line of ffmpeg's output (progress). */
    public void b(String line) {
    }

    /** Success: ffmpeg exited with 0. */
    public void c(String output) {
    }

    /** Failure: ffmpeg exited with another code or could not be run. */
    public void a(String output) {
    }

    /** Finish, after success or failure. */
    public void a() {
    }
}
