package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketOpenDialogListener implements DialogInterface.OnClickListener {
    public final int position;
    public final HomeItemClickListener parent;

    public MarketOpenDialogListener(HomeItemClickListener homeItemClickListener, int i) {
        this.parent = homeItemClickListener;
        this.position = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        try {
            // The package name is read from the parent's items at click time, using the index
            // captured when the dialog was built.
            this.parent.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + this.parent.items.get(this.position).packageName)));
        } catch (ActivityNotFoundException unused) {
            // If no app handles the web URL either, this second startActivity throws out of
            // onClick.
            this.parent.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + this.parent.items.get(this.position).packageName)));
            dialogInterface.dismiss();
        }
    }
}
