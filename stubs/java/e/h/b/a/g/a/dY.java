/* Stand-in for Google Mobile Ads' internal wrapper of an AdListener (obfuscated e.h.b.a.g.a.dY);
 * the stand-in loader never fails, so the listener is not kept. */
package e.h.b.a.g.a;

import e.h.b.a.a.b_2;

public class dY {

    public dY(b_2 listener) {
    }
}
