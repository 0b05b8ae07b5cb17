/*
 * Opens the policy screen from the exit screen on click; the exit activity is not finished, so it
 * stays on the back stack.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.Activity_Policy;
import black.orange.background.changer.corner.ui.activity.ExitActivity;

public class ExitPolicyClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public ExitPolicyClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, Activity_Policy.class));
    }
}
