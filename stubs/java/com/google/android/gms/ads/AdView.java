/* Stand-in for Google Mobile Ads' banner AdView: a plain empty FrameLayout; loading a banner
 * shows nothing. Layouts name it, hence the (Context, AttributeSet) constructor. */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }
}
