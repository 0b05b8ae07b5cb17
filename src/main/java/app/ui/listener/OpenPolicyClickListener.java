/*
 * Home screen click handler that opens the policy screen, Activity_Policy, with no ad shown.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.Activity_Policy;
import black.orange.background.changer.corner.ui.activity.HomeActivity;

public class OpenPolicyClickListener implements View.OnClickListener {
    public final HomeActivity activity;

    public OpenPolicyClickListener(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public void onClick(View view) {
        // The application context names the target class; the launch itself goes through the
        // activity.
        this.activity.startActivity(new Intent(this.activity.getApplicationContext(), Activity_Policy.class));
    }
}
