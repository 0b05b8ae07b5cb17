/*
 * Click handler for one share button: on every click it calls the stored activity's shareToApp
 * with one fixed package name and keeps no other state.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class CreationShareFacebookClickListener implements View.OnClickListener {

    public final Share_Activity activity;


    public CreationShareFacebookClickListener(Share_Activity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passes a fixed package name to shareToApp, which picks the app that receives the share.
        activity.shareToApp("com.facebook.katana");
    }
}
