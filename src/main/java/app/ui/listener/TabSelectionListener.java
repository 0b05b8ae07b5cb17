/*
 * Loads content for the chosen tab on the background picker. Tab 0 binds a two-column adapter over
 * listVideoFiles("Default") in the online grid. Tab i from 1 upward calls fetchBackgroundList with
 * the link of post i-1 in categoryData, and BackgroundListCallback later fills the grid from that
 * reply.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import black.orange.background.changer.corner.beans.BackgroundCategory.PostsItem;
import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import com.google.android.material.tabs.TabLayout;

import app.background.picker.BackgroundListAdapter;

import java.util.ArrayList;

public class TabSelectionListener implements TabLayout.OnTabSelectedListener {
    public final BackgroundSelectActivity activity;

    public TabSelectionListener(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // A new list object is assigned, so fetched items are not appended to the previous tab's,
        // and any adapter built earlier keeps its own old list.
        this.activity.videoPaths = new ArrayList();
        this.activity.videoPaths.clear();
        // the first tab shows the built-in backgrounds
        if (tab.getPosition() == 0) {
            BackgroundSelectActivity.getOfflineRecycler(this.activity).setVisibility(View.GONE);
            BackgroundSelectActivity.getOnlineRecycler(this.activity).setVisibility(View.VISIBLE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 2);
            BackgroundSelectActivity.getOnlineRecycler(this.activity).setLayoutManager(gridLayoutManager);
            // Tab 0 uses the list from listVideoFiles, not videoPaths, so videoPaths stays empty
            // for this tab.
            this.activity.backgroundListAdapter = new BackgroundListAdapter(this.activity, this.activity.listVideoFiles("Default"), this.activity);
            BackgroundSelectActivity.getOnlineRecycler(this.activity).setAdapter(this.activity.backgroundListAdapter);
        }
        // Tabs are offset by one because CategoryCallback put "Default" first. With 3 posts, tab 2
        // fetches posts.get(1).getLink(), and a position above 3 fetches nothing. categoryData
        // must be set before any tab is selected, since this loop reads it even for tab 0.
        for (int i = 1; i <= this.activity.categoryData.getPosts().size(); i++) {
            if (tab.getPosition() == i) {
                this.activity.fetchBackgroundList(((PostsItem) this.activity.categoryData.getPosts().get(i - 1)).getLink());
            }
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }
}
