package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class ShareClickListener implements View.OnClickListener {

    public final Share_Activity activity;

    public ShareClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    /**
     * Hands the share action to shareVideo; this listener holds only the activity.
     */
    @Override
    public void onClick(View v) {
        activity.shareVideo();
    }
}
