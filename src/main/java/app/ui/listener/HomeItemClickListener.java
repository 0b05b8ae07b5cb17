/*
 * Click handler for the home screen app list. Tapping row i opens a confirmation dialog titled
 * with that item's name. Yes hands the same index to MarketOpenDialogListener, which opens the
 * store page, and No only dismisses the dialog.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.HomeActivity;

import java.util.ArrayList;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeActivity activity;
    /**
     * The click position indexes this list directly, so it must be the list, in the same order,
     * that backs the adapter; otherwise the dialog names the wrong app or get throws
     * IndexOutOfBoundsException.
     */
    public final ArrayList<AppItem> items;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity, R.style.CustomDialogTheme);
        builder.setTitle(this.items.get(i).name);
        builder.setMessage("Do you want to open " + this.items.get(i).name + " in Google Play Store?");
        // The index, not the AppItem, is passed, so the package is looked up in items when Yes is
        // pressed.
        MarketOpenDialogListener marketOpenDialogListener = new MarketOpenDialogListener(this, i);
        builder.setPositiveButton("Yes", marketOpenDialogListener);
        NoDialogListener noDialogListener = new NoDialogListener(this);
        builder.setNegativeButton("No", noDialogListener);
        builder.create().show();
    }

    public HomeItemClickListener(HomeActivity homeActivity, ArrayList<AppItem> arrayList) {
        this.activity = homeActivity;
        this.items = arrayList;
    }
}
