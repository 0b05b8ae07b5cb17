package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

import e.h.b.a.a.b_2;

/**
 * Keeps no reference to the activity, and progress updates change nothing.
 */
public class PhotoSelectProgressListener extends b_2 {

    public PhotoSelectProgressListener(PhotoSelectActivity activity) {

    }

    @Override
    public void a(int progress) {

    }
}
