/*
 * Shows a loaded native ad in the photo screen's placeholder frame. It inflates the ad layout, has
 * the activity bind the ad's assets to it, and then swaps it into the frame.
 */
package app.ui.listener;

import android.widget.FrameLayout;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class PhotoAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {

    public final PhotoSelectActivity activity;

    public PhotoAdListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        FrameLayout frameLayout = activity.findViewById(R.id.fl_adplaceholder);
        // Inflated with no parent, so the view gets its layout params only when it is added below.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native_ad, null);
        activity.bindNativeAdView(nativeAd, adView);
        // Clearing first leaves only the newest ad in the frame when another one loads.
        frameLayout.removeAllViews();
        frameLayout.addView(adView);
    }
}
