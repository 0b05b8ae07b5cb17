/*
 * Routes the back button's click to the activity's onBackPressed, so it takes the same path as the
 * system back key.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class ShareBackClickListener implements View.OnClickListener {

    public final Share_Activity activity;

    public ShareBackClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
