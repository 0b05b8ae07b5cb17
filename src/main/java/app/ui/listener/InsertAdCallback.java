package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import e.h.b.a.a.b_2;

public class InsertAdCallback extends b_2 {
    public final InsertBackgroundActivity activity;

    @Override
    public void a(int i) {
    }

    @Override
    public void d() {
    }

    public InsertAdCallback(InsertBackgroundActivity insertBackgroundActivity) {
        this.activity = insertBackgroundActivity;
    }

    /**
     * Every a() callback reloads the interstitial. a(int) and d() do nothing here.
     */
    @Override
    public void a() {
        InsertBackgroundActivity.loadInterstitialAd(this.activity);
    }
}
