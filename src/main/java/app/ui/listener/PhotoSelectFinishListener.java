/*
 * Video-end callback for an ad's video controller that does nothing; the activity argument is not
 * kept.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

import com.google.android.gms.ads.VideoController;

public class PhotoSelectFinishListener extends VideoController.VideoLifecycleCallbacks {

    public PhotoSelectFinishListener(PhotoSelectActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}
