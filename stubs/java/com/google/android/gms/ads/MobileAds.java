/* Stand-in for Google Mobile Ads' MobileAds: initialising does nothing; getRewardedVideoAdInstance
 * gives a rewarded video ad that loads at once and, when shown, shows nothing and posts, in the
 * SDK's order, opened, started, the reward, completed and closed, on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

public class MobileAds {

    public static void initialize(Context context, String applicationCode) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(Context context) {
        return new PlainRewardedVideoAd();
    }

    private static class PlainRewardedVideoAd implements RewardedVideoAd {

        private RewardedVideoAdListener listener;
        private boolean loaded;

        @Override
        public void setRewardedVideoAdListener(RewardedVideoAdListener listener) {
            this.listener = listener;
        }

        @Override
        public void loadAd(String adUnitId, AdRequest request) {
            // isLoaded turns true before onRewardedVideoAdLoaded runs and the ad unit id is
            // ignored, unlike the SDK, which waits for the ad to load.
            loaded = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdLoaded();
                    }
                }
            });
        }

        @Override
        public boolean isLoaded() {
            return loaded;
        }

        /** A shown ad is used up and must be loaded again. */
        @Override
        public void show() {
            if (!loaded) {
                return;
            }
            loaded = false;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (listener != null) {
                        listener.onRewardedVideoAdOpened();
                        listener.onRewardedVideoStarted();
                        listener.onRewarded(new RewardItem() {
                        });
                        listener.onRewardedVideoCompleted();
                        listener.onRewardedVideoAdClosed();
                    }
                }
            });
        }
    }
}
