/*
 * Click handler that finishes the ExitActivity it was built with whenever its view is clicked; the
 * clicked view itself is not used.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.ExitActivity;

/**
 * Yes on the exit screen: HomeActivity finished itself when it opened this screen, so closing it
 * leaves the app.
 */
public class YesClickListener implements View.OnClickListener {

    public final ExitActivity activity;

    public YesClickListener(ExitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
