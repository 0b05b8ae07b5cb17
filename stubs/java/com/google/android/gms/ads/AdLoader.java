/* Stand-in for Google Mobile Ads' AdLoader and its Builder: loading hands the unified-native-ad
 * listener one plain ad on the main thread, the way the SDK delivers it. The builder keeps only
 * that listener (the options and the ad listener are not needed, as loading never fails). */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

    private AdLoader(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener) {
        this.nativeAdListener = nativeAdListener;
    }

    /**
     * Every load succeeds here with the same fixed ad, unlike the SDK, which requests an ad and
     * may report a failure instead.
     */
    public void loadAd(AdRequest adRequest) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nativeAdListener != null) {
                    nativeAdListener.onUnifiedNativeAdLoaded(new PlainNativeAd("Ad headline", "Ad body text",
                            "Install", "Advertiser", "Free", "Google Play", 4.5d));
                }
            }
        });
    }

    public static class Builder {

        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeAdListener;

        /**
         * The context and ad unit id are ignored here, unlike the SDK, which uses them to request
         * ads.
         */
        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeAdListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        /**
         * The listener is dropped, so it never hears onAdLoaded or onAdFailedToLoad, unlike in the
         * SDK.
         */
        public Builder withAdListener(AdListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(nativeAdListener);
        }
    }

    /** The plain ad: text assets, no icon and a VideoController without video content. */
    private static class PlainNativeAd extends UnifiedNativeAd {

        private final String headline;
        private final String body;
        private final String callToAction;
        private final String advertiser;
        private final String price;
        private final String store;
        private final Double starRating;
        private final VideoController videoController = new VideoController();

        PlainNativeAd(String headline, String body, String callToAction, String advertiser, String price,
                      String store, Double starRating) {
            this.headline = headline;
            this.body = body;
            this.callToAction = callToAction;
            this.advertiser = advertiser;
            this.price = price;
            this.store = store;
            this.starRating = starRating;
        }

        @Override
        public String getHeadline() {
            return headline;
        }

        @Override
        public String getBody() {
            return body;
        }

        @Override
        public String getCallToAction() {
            return callToAction;
        }

        @Override
        public NativeAd.Image getIcon() {
            return null;
        }

        @Override
        public String getPrice() {
            return price;
        }

        @Override
        public String getStore() {
            return store;
        }

        @Override
        public Double getStarRating() {
            return starRating;
        }

        @Override
        public String getAdvertiser() {
            return advertiser;
        }

        @Override
        public VideoController getVideoController() {
            return videoController;
        }
    }
}
