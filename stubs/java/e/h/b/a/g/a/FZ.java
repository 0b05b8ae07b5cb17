/* Stand-in for Google Mobile Ads' internal MobileAds singleton (obfuscated e.h.b.a.g.a.FZ):
 * FZ.a() is the instance; initialising does nothing; a(Context) gives a rewarded video ad. */
package e.h.b.a.g.a;

import android.content.Context;

import e.h.b.a.a.h.b_2;

public class FZ {

    public static final FZ instance = new FZ();

    public static FZ a() {
        return instance;
    }

    /** initialize(context, appId, listener, settings); the last two are unused. */
    public void a(Context context, String appId, Object listener, Object settings) {
    }

    /** getRewardedVideoAdInstance. */
    public b_2 a(Context context) {
        return new kg();
    }
}
