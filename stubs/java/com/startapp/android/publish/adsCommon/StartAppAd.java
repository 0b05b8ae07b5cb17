/* Stand-in for StartApp's StartAppAd: no ad is ever shown, so back presses and the splash switch
 * do nothing. The constructor keeps nothing (it runs in field initialisers, before the activity is
 * attached). */
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {

    public StartAppAd(Context context) {
    }

    /**
     * In the SDK this turns off the splash ad shown at launch; the body here is empty.
     */
    public static void disableSplash() {
    }

    /**
     * In the SDK this may show an ad when the user presses back; the body here is empty.
     */
    public void onBackPressed() {
    }
}
