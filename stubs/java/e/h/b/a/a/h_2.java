/* Stand-in for Google Mobile Ads' InterstitialAd (obfuscated e.h.b.a.a.h): a load request makes it
 * loaded at once and posts the listener's onAdLoaded (d()) to the main thread; showing it (a.c())
 * shows nothing, leaves it unloaded and posts onAdClosed (a()). */
package e.h.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class h_2 {

    /** The SDK's inner implementation: a.a(request) loads, a.c() shows. */
    public final a_2 a = new a_2();

    public h_2(Context context) {
    }

    /** setAdUnitId. */
    public void a(String adUnitId) {
    }

    /** setAdListener. */
    public void a(b_2 listener) {
        a.listener = listener;
    }

    /** isLoaded. */
    public boolean a() {
        return a.loaded;
    }

    public static class a_2 {
        public b_2 listener;
        public boolean loaded;

        /** loadAd. */
        public void a(d_2.c_2 request) {
            loaded = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.d();
                    }
                }
            });
        }

        /** show: a shown interstitial is closed at once and must be loaded again. */
        public void c() {
            if (!loaded) {
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.a();
                    }
                }
            });
        }
    }
}
