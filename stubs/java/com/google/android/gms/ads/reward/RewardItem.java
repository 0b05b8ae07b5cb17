/* Stand-in for Google Mobile Ads' RewardItem; the app does not read the reward's type or amount. */
package com.google.android.gms.ads.reward;

public interface RewardItem {
}
