package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.HomeActivity;

import e.h.b.a.a.b_2;

public class HomeAdCallback extends b_2 {
    public final HomeActivity activity;

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
    }

    public HomeAdCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    /**
     * Every a() callback reloads the interstitial. a(int) and d() are left empty.
     */
    @Override
    public void a() {
        HomeActivity.loadInterstitial(this.activity);
    }
}
