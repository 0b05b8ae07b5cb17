/* Stand-in for Google Mobile Ads' VideoController: the stand-in native ad has no video content, so
 * the lifecycle callbacks are only kept. */
package com.google.android.gms.ads;

import e.h.b.a.a.k_2;

public class VideoController {

    public k_2.a_2 callbacks;

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(k_2.a_2 callbacks) {
        this.callbacks = callbacks;
    }
}
