/* Stand-in for Google Mobile Ads' UnifiedNativeAd: the asset getters the app reads. The one
 * implementation is e.h.b.a.g.a.qa (through the obfuscated e.h.b.a.a.b.j_2). */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getPrice();

    public abstract String getStore();

    public abstract Double getStarRating();

    public abstract String getAdvertiser();

    public abstract VideoController getVideoController();
}
