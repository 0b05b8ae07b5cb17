package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

import com.google.android.gms.ads.AdListener;

/**
 * Keeps no reference to the activity, and a failed load changes nothing.
 */
public class PhotoSelectProgressListener extends AdListener {

    public PhotoSelectProgressListener(PhotoSelectActivity activity) {

    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }
}
