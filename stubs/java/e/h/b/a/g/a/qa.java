/* Stand-in for Google Mobile Ads' unified native ad implementation (obfuscated e.h.b.a.g.a.qa):
 * plain text assets, no icon (field c, whose b is the icon Drawable, stays null) and a
 * VideoController without video content. */
package e.h.b.a.g.a;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.VideoController;

import e.h.b.a.a.b.j_2;

public class qa extends j_2 {

    public final String headline;
    public final String body;
    public final String callToAction;
    public final String advertiser;
    public final String price;
    public final String store;
    public final Double starRating;
    /** The icon image; null when the ad has none. */
    public a_2 c;
    public final VideoController videoController = new VideoController();

    /** NativeAd.Image: b is its drawable. */
    public static class a_2 {
        public Drawable b;
    }

    public qa(String headline, String body, String callToAction, String advertiser, String price,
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
