package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

/**
 * Holds no reference to the activity, and its callback changes nothing.
 */
public class PhotoSelectFinishListener extends e.h.b.a.a.k_2.a_2 {

    public PhotoSelectFinishListener(PhotoSelectActivity activity) {
    }

    @Override
    public void a() {
    }
}
