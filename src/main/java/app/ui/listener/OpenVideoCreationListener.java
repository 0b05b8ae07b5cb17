/*
 * Home screen click handler that opens My_Video_Changer_Creation and then asks the home activity
 * to show its interstitial.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

public class OpenVideoCreationListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenVideoCreationListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        // The screen is started first, and showInterstitial is called right after it in the same
        // click.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), My_Video_Changer_Creation.class));
        HomeActivity.showInterstitial(this.activity);
    }
}
