/*
 * Click handler that only delegates to the photo selection activity's openGallery; all gallery
 * handling lives there.
 */
package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

public class OpenGalleryClickListener implements View.OnClickListener {

    public final PhotoSelectActivity activity;

    public OpenGalleryClickListener(PhotoSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGallery();
    }

}
