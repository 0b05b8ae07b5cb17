/* Stand-in for Google Mobile Ads' AdListener (obfuscated e.h.b.a.a.b): the callbacks the app
 * overrides, all doing nothing by default. */
package e.h.b.a.a;

public abstract class b_2 {

    /** onAdClosed. */
    public void a() {
    }

    /** onAdFailedToLoad(errorCode). */
    public void a(int errorCode) {
    }

    /** onAdLoaded. */
    public void d() {
    }
}
