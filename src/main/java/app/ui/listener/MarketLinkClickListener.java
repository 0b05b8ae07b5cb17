/*
 * Opens the store page for the item at the owner's position, trying a market: link first and a web
 * link if no app handles it.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public class MarketLinkClickListener implements DialogInterface.OnClickListener {

    public final MarketDialogClickListener owner;

    public MarketLinkClickListener(MarketDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dia, int rnk) {
        try {
            // The package name comes from the item list of the owner's own owner, indexed by the
            // owner's position.
            owner.owner.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + owner.owner.items.get(owner.position).packageName)));
        } catch (ActivityNotFoundException e) {
            // Only this fallback path dismisses the dialog.
            owner.owner.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://play.google.com/store/apps/details?id=" + owner.owner.items.get(owner.position).packageName)));
            dia.dismiss();
        }
    }
}
