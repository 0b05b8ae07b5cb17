package app.ui.listener;

import android.view.View;

import black.orange.background.changer.corner.ui.activity.Share_Activity;

public class DeleteVideoClickListener implements View.OnClickListener {

    public final Share_Activity activity;

    public DeleteVideoClickListener(Share_Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks for confirmation first: YES runs DeleteVideoConfirmListener, while NO only closes the
     * prompt.
     */
    @Override
    public void onClick(View v) {
        c.a.a.m.a_2 builder = new c.a.a.m.a_2(activity);
        builder.a.h = "Are you sure to delete this video?";
        DeleteVideoConfirmListener listener = new DeleteVideoConfirmListener(this);
        builder.a.i = "YES";
        builder.a.k = listener;
        CancelDialogListener listener2 = new CancelDialogListener(this);
        builder.a.l = "NO";
        builder.a.n = listener2;
        builder.a().show();
    }
}
