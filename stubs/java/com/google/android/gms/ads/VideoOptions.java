/* Stand-in for Google Mobile Ads' VideoOptions: the stand-in ad has no video, so the start-muted
 * choice is not kept. */
package com.google.android.gms.ads;

public class VideoOptions {

    public static class Builder {
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
