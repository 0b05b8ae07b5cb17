package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;

import e.h.b.a.a.b_2;

/**
 * Shows an interstitial when a() is called; the other callbacks do nothing.
 */
public class CreationAdListener extends b_2 {

    public final My_Video_Changer_Creation activity;

    public CreationAdListener(My_Video_Changer_Creation activity) {
        this.activity = activity;
    }

    @Override
    public void a(int i) {}

    @Override
    public void a() {
        My_Video_Changer_Creation.showInterstitial(activity);
    }

    @Override
    public void d() {}

}
