/* Stand-in for Google Mobile Ads' RewardedVideoAdListener (obfuscated e.h.b.a.a.h.c). Which
 * method is which follows how BackgroundSelectActivity uses them: b(int) failed to load and A()
 * closed both reload, g() completed downloads the chosen video; B, E, f, w are empty there. */
package e.h.b.a.a.h;

import e.h.b.a.g.a.hg;

public interface c_2 {

    /** onRewardedVideoAdLoaded. */
    void B();

    /** onRewardedVideoAdOpened. */
    void E();

    /** onRewarded(reward). */
    void a(hg reward);

    /** onRewardedVideoStarted. */
    void f();

    /** onRewardedVideoAdLeftApplication. */
    void w();

    /** onRewardedVideoAdFailedToLoad(errorCode). */
    void b(int errorCode);

    /** onRewardedVideoAdClosed. */
    void A();

    /** onRewardedVideoCompleted. */
    void g();
}
