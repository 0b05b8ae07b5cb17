/*
 * Gif dialog button action that shows a short "Ok" toast over the background picker activity and
 * does nothing else.
 */
package app.ui.listener;

import android.widget.Toast;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import com.shashank.sony.fancygifdialoglib.FancyGifDialogListener;

public class ToastOkCallback implements FancyGifDialogListener {
    /**
     * Used only as the context for the toast.
     */
    public final BackgroundSelectActivity activity;

    @Override
    public void OnClick() {
        Toast.makeText(this.activity, "Ok", Toast.LENGTH_SHORT).show();
    }

    public ToastOkCallback(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }
}
