/* Stand-in for Google Mobile Ads' internal client factory (obfuscated e.h.b.a.g.a.DY):
 * DY.a.c.a(context, adUnitId, adapterCreator) starts an ad-loader builder (KY). */
package e.h.b.a.g.a;

import android.content.Context;

public class DY {

    public static final DY a = new DY();

    public final c_2 c = new c_2();

    public static class c_2 {
        public KY a(Context context, String adUnitId, wd adapterCreator) {
            return new KY();
        }
    }
}
