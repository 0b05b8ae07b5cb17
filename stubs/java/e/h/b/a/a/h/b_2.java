/* Stand-in for Google Mobile Ads' RewardedVideoAd (obfuscated e.h.b.a.a.h.b); the implementation
 * is e.h.b.a.g.a.kg. */
package e.h.b.a.a.h;

public interface b_2 {

    /** setRewardedVideoAdListener. */
    void a(c_2 listener);

    /** isLoaded. */
    boolean a();

    /** show. */
    void b();
}
