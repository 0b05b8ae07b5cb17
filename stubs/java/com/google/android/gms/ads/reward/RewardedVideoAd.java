/* Stand-in for Google Mobile Ads' RewardedVideoAd; MobileAds.getRewardedVideoAdInstance gives the
 * implementation. */
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public interface RewardedVideoAd {

    void setRewardedVideoAdListener(RewardedVideoAdListener listener);

    void loadAd(String adUnitId, AdRequest request);

    boolean isLoaded();

    void show();
}
