/* Stand-in for Google Mobile Ads' VideoController: the stand-in native ad has no video content, so
 * setting the lifecycle callbacks does nothing. */
package com.google.android.gms.ads;

import e.h.b.a.a.k_2;

public class VideoController {

    public boolean hasVideoContent() {
        return false;
    }

    public void setVideoLifecycleCallbacks(k_2.a_2 callbacks) {
    }
}
