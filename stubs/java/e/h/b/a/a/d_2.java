/* Stand-in for Google Mobile Ads' AdRequest (obfuscated e.h.b.a.a.d): field a is the internal
 * request that the interstitial's load takes; d_2.a_2 is its Builder (a() builds). */
package e.h.b.a.a;

public class d_2 {

    public final c_2 a = new c_2();

    /** The SDK's internal request data; the stand-in needs none. */
    public static class c_2 {
    }

    /** AdRequest.Builder. */
    public static class a_2 {
        /** build(). */
        public d_2 a() {
            return new d_2();
        }
    }
}
