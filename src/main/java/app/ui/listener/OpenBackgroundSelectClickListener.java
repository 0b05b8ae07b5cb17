/*
 * Click handler that opens BackgroundSelectActivity for a result with request code 1515.
 */
package app.ui.listener;

import android.content.Intent;
import android.view.View;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

public class OpenBackgroundSelectClickListener implements View.OnClickListener {

    public final InsertBackgroundActivity activity;

    public OpenBackgroundSelectClickListener(InsertBackgroundActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(activity, BackgroundSelectActivity.class);
        // The activity's result handling must test for this same 1515 code to pick up the returned
        // result.
        activity.startActivityForResult(intent, 1515);

    }

}
