/* Stand-in for Google Mobile Ads' internal wrapper of NativeAdOptions (obfuscated e.h.b.a.g.a.i). */
package e.h.b.a.g.a;

import com.google.android.gms.ads.formats.NativeAdOptions;

public class i_2 {

    public final NativeAdOptions a;

    public i_2(NativeAdOptions options) {
        this.a = options;
    }
}
