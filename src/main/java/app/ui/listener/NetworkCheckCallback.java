package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;

public class NetworkCheckCallback implements FancyGifDialogListener {
    public final BackgroundSelectActivity activity;

    public NetworkCheckCallback(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    public void OnClick() {
        BackgroundSelectActivity backgroundSelectActivity = this.activity;
        // If either check fails, the no-video text is shown and the method stops. Visibility 0 is
        // View.VISIBLE and 8 is View.GONE.
        if (!backgroundSelectActivity.isNetworkConnected(backgroundSelectActivity) || !BackgroundSelectActivity.isInternetCapable(this.activity)) {
            BackgroundSelectActivity.getNoVideoText(this.activity).setVisibility(0);
            return;
        }
        BackgroundSelectActivity.getNoVideoText(this.activity).setVisibility(8);
        BackgroundSelectActivity.getOfflineTabs(this.activity).setVisibility(8);
        BackgroundSelectActivity.getOnlineTabs(this.activity).setVisibility(0);
        BackgroundSelectActivity.getOfflineRecycler(this.activity).setVisibility(8);
        // Categories are fetched only after the online tabs are shown and the offline views
        // hidden.
        this.activity.fetchCategories();
    }
}
