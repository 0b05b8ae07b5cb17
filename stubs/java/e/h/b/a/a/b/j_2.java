/* Stand-in for Google Mobile Ads' UnifiedNativeAd (obfuscated e.h.b.a.a.b.j) and its
 * OnUnifiedNativeAdLoadedListener (j_2.b_2). The ad implementation is e.h.b.a.g.a.qa. */
package e.h.b.a.a.b;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public abstract class j_2 extends UnifiedNativeAd {

    /** OnUnifiedNativeAdLoadedListener. */
    public interface b_2 {
        /** onUnifiedNativeAdLoaded. */
        void a(j_2 nativeAd);
    }
}
