/* Stand-in for Google Mobile Ads' AdLoader: loading hands the unified-native-ad listener one plain
 * ad (e.h.b.a.g.a.qa) on the main thread, the way the SDK delivers it. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import e.h.b.a.g.a.KY;
import e.h.b.a.g.a.qa;

public class AdLoader {

    public final KY loader;

    public AdLoader(Context context, KY loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (loader.nativeAdListener != null) {
                    loader.nativeAdListener.a.a(new qa("Ad headline", "Ad body text", "Install",
                            "Advertiser", "Free", "Google Play", 4.5d));
                }
            }
        });
    }
}
