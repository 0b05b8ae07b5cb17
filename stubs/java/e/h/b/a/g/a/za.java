/* Stand-in for Google Mobile Ads' internal wrapper of the OnUnifiedNativeAdLoadedListener
 * (obfuscated e.h.b.a.g.a.za). */
package e.h.b.a.g.a;

import e.h.b.a.a.b.j_2;

public class za {

    public final j_2.b_2 a;

    public za(j_2.b_2 listener) {
        this.a = listener;
    }
}
