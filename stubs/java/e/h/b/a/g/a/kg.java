/* Stand-in for Google Mobile Ads' rewarded video ad (obfuscated e.h.b.a.g.a.kg): a load request
 * makes it loaded at once and posts onRewardedVideoAdLoaded; showing it shows nothing and posts,
 * in the SDK's order, opened, started, the reward, completed and closed, on the main thread. */
package e.h.b.a.g.a;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

import e.h.b.a.a.h.b_2;
import e.h.b.a.a.h.c_2;

public class kg implements b_2 {

    public c_2 listener;
    public boolean loaded;

    @Override
    public void a(c_2 listener) {
        this.listener = listener;
    }

    /** loadAd(adUnitId, request). */
    public void a(String adUnitId, AdRequest request) {
        loaded = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.B();
                }
            }
        });
    }

    @Override
    public boolean a() {
        return loaded;
    }

    /** show: a shown ad is used up and must be loaded again. */
    @Override
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.E();
                    listener.f();
                    listener.a(new hg());
                    listener.g();
                    listener.A();
                }
            }
        });
    }
}
