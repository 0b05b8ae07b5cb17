package app.ui.listener;

import android.app.AlertDialog;
import android.view.View;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.ExitActivity;

/**
 * Row click handler for the exit screen: before leaving for the store, it asks for confirmation,
 * using the row's app name as the dialog title and in the message.
 */
public class MarketDialogClickListener implements View.OnClickListener {
    public final int position;
    public final ExitActivity.ExitAppAdapter owner;

    public MarketDialogClickListener(ExitActivity.ExitAppAdapter owner, int i) {
        this.owner = owner;
        this.position = i;
    }

    @Override
    public void onClick(View view) {
        // The position is fixed when the listener is built, so it must still index owner.items
        // when the click arrives.
        new AlertDialog.Builder(this.owner.context, R.style.CustomDialogTheme).setTitle(this.owner.items.get(this.position).name).setMessage("Do you want to open " + this.owner.items.get(this.position).name + " in Google Play Store?").setPositiveButton("Yes", new MarketLinkClickListener(this)).setNegativeButton("No", new DialogDismissListener(this)).show();
    }
}
