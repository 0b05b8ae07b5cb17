/*
 * Button action of a gif dialog on the background picker. It checks the network connection and
 * internet capability. Only when both pass does it switch from the offline tabs and grid to the
 * online tabs and call fetchCategories.
 */
package app.ui.listener;

import android.view.View;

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
        // If either check fails, the no-video text is shown and the method stops.
        if (!backgroundSelectActivity.isNetworkConnected(backgroundSelectActivity) || !BackgroundSelectActivity.isInternetCapable(this.activity)) {
            BackgroundSelectActivity.getNoVideoText(this.activity).setVisibility(View.VISIBLE);
            return;
        }
        // The offline grid is hidden here, but the online grid's visibility is left unchanged;
        // BackgroundListCallback makes it visible once a list arrives.
        BackgroundSelectActivity.getNoVideoText(this.activity).setVisibility(View.GONE);
        BackgroundSelectActivity.getOfflineTabs(this.activity).setVisibility(View.GONE);
        BackgroundSelectActivity.getOnlineTabs(this.activity).setVisibility(View.VISIBLE);
        BackgroundSelectActivity.getOfflineRecycler(this.activity).setVisibility(View.GONE);
        // The category reply is handled by CategoryCallback, which builds the tab titles.
        this.activity.fetchCategories();
    }
}
