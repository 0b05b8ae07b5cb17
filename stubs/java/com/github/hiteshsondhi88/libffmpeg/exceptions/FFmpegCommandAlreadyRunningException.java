/* Stand-in for the ffmpeg wrapper's "command already running" exception
 * (FFmpegCommandAlreadyRunningException), thrown by FFmpeg.execute(cmd, handler) while an earlier
 * command still runs. */
package com.github.hiteshsondhi88.libffmpeg.exceptions;

public class FFmpegCommandAlreadyRunningException extends Exception {
    public FFmpegCommandAlreadyRunningException(String message) {
        super(message);
    }
}
