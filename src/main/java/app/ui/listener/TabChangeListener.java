package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import com.google.android.material.tabs.TabLayout;

public class TabChangeListener implements TabLayout.c_2 {
    public final BackgroundSelectActivity activity;

    @Override
    public void c(TabLayout.f_2 tab) {
    }

    /**
     * b() and a() both forward the tab to onTabSelected, and c() is ignored.
     */
    @Override
    public void b(TabLayout.f_2 tab) {
        this.activity.onTabSelected(tab);
    }

    @Override
    public void a(TabLayout.f_2 tab) {
        this.activity.onTabSelected(tab);
    }

    public TabChangeListener(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }
}
