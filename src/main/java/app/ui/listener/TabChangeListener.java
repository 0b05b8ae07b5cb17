/*
 * Forwards TabLayout events to the background picker activity. Because reselection calls the same
 * activity method as selection, tapping the current tab again repeats its handling.
 */
package app.ui.listener;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import com.google.android.material.tabs.TabLayout;

public class TabChangeListener implements TabLayout.OnTabSelectedListener {
    /**
     * Every forwarded tab goes to this activity's onTabSelected.
     */
    public final BackgroundSelectActivity activity;

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * onTabSelected() and onTabReselected() both forward the tab to the activity's onTabSelected,
     * and onTabUnselected() is ignored.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        this.activity.onTabSelected(tab);
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        this.activity.onTabSelected(tab);
    }

    public TabChangeListener(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }
}
