/* Stand-in for Google Mobile Ads' AdListener: the callbacks the app overrides, all doing nothing by
 * default. */
package com.google.android.gms.ads;

public abstract class AdListener {

    /**
     * Only these three callbacks exist here; the SDK's listener has more, such as onAdOpened.
     */
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLoaded() {
    }
}
