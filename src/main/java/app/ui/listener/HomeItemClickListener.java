package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.ui.activity.HomeActivity;

import java.util.ArrayList;

public class HomeItemClickListener implements AdapterView.OnItemClickListener {
    public final HomeActivity activity;
    public final ArrayList<AppItem> items;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        // Same Yes/No confirmation as the exit screen. Yes goes to MarketOpenDialogListener bound
        // to row i, and No goes to NoDialogListener.
        c.a.a.m.a_2 builder = new c.a.a.m.a_2(this.activity, R.style.CustomDialogTheme);
        builder.a.f = this.items.get(i).name;
        builder.a.h = "Do you want to open " + this.items.get(i).name + " in Google Play Store?";
        MarketOpenDialogListener marketOpenDialogListener = new MarketOpenDialogListener(this, i);
        builder.a.i = "Yes";
        builder.a.k = marketOpenDialogListener;
        NoDialogListener noDialogListener = new NoDialogListener(this);
        builder.a.l = "No";
        builder.a.n = noDialogListener;
        builder.a().show();
    }

    public HomeItemClickListener(HomeActivity homeActivity, ArrayList<AppItem> arrayList) {
        this.activity = homeActivity;
        // The list is kept by reference, so later changes to it change what each position opens.
        this.items = arrayList;
    }
}
