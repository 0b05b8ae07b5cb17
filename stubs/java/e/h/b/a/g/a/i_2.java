/* Stand-in for Google Mobile Ads' internal wrapper of NativeAdOptions (obfuscated e.h.b.a.g.a.i);
 * the stand-in loader needs no options, so they are not kept. */
package e.h.b.a.g.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class i_2 {

    public i_2(NativeAdOptions options) {
    }
}
