/*
 * Click handler that only delegates to the photo selection activity's openCamera; all camera
 * handling lives there.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

public class OpenCameraClickListener implements View.OnClickListener {

    public final PhotoSelectActivity activity;

    public OpenCameraClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openCamera();
    }

}
