package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;

import e.h.b.a.a.b_2;

/**
 * Closes the share screen when a() is called; the other callbacks do nothing.
 */
public class ShareActivityCallback extends b_2 {

    public final Black_Share_Activity activity;

    public ShareActivityCallback(Black_Share_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        activity.finish();
    }

    @Override
    public void d() { }

    @Override
    public void a(int i) { }

}
