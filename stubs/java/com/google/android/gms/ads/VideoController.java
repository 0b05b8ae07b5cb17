/* Stand-in for Google Mobile Ads' VideoController: the stand-in native ad has no video content, so
 * setting the lifecycle callbacks does nothing. */
package com.google.android.gms.ads;

public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}
