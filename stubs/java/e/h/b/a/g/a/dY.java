/* Stand-in for Google Mobile Ads' internal wrapper of an AdListener (obfuscated e.h.b.a.g.a.dY). */
package e.h.b.a.g.a;

import e.h.b.a.a.b_2;

public class dY {

    public final b_2 a;

    public dY(b_2 listener) {
        this.a = listener;
    }
}
