/*
 * Home screen click handler that opens PhotoSelectActivity and then asks the home activity to show
 * its interstitial.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

public class OpenPhotoSelectListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenPhotoSelectListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        // The intent is built on the application context, but startActivity is called on the
        // activity, and the launch comes before showInterstitial.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), PhotoSelectActivity.class));
        HomeActivity.showInterstitial(this.activity);
    }
}
