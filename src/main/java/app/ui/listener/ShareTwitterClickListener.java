/*
 * Click handler that hands shareToApp a fixed package name, so the share goes to that single
 * installed app.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

public class ShareTwitterClickListener implements View.OnClickListener {

    public final Black_Share_Activity activity;

    public ShareTwitterClickListener(Black_Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Black_Share_Activity.shareToApp(activity, "com.twitter.android");
    }

}
