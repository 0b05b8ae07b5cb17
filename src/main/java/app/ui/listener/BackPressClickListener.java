/*
 * Click handler that runs the creation activity's back-press behavior, so a clicked view acts like
 * the back key on that screen.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

public class BackPressClickListener implements View.OnClickListener {

    public final My_Video_Changer_Creation activity;

    public BackPressClickListener(My_Video_Changer_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
