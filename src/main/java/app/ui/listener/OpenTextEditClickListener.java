/*
 * Click handler that launches the text editing screen and then requests an interstitial ad from
 * the insert-background activity.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.EditText_Activity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class OpenTextEditClickListener implements View.OnClickListener {

    public final InsertBackgroundActivity activity;

    public OpenTextEditClickListener(InsertBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        //Open EditText_Activity
        activity.startActivity(new Intent(activity, EditText_Activity.class));
        // The ad call comes after startActivity, which only queues the launch, so both happen
        // within the same click.
        InsertBackgroundActivity.showInterstitialAd(activity);

    }

}
