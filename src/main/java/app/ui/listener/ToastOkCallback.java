package app.ui.listener;

import android.widget.Toast;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import e.j.a.a.d_2;

public class ToastOkCallback implements d_2 {
    public final BackgroundSelectActivity activity;

    /**
     * The only effect is a short "Ok" toast. No activity state changes.
     */
    @Override
    public void a() {
        Toast.makeText(this.activity, "Ok", Toast.LENGTH_SHORT).show();
    }

    public ToastOkCallback(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }
}
