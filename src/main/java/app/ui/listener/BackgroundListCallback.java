/*
 * Handles the reply to a background list request. On success, it stores the body on the activity,
 * appends each post's background to the activity's videoPaths, switches to the online grid and
 * binds a new two-column adapter over that list. The progress dialog is dismissed whether the call
 * succeeds, returns an HTTP error or fails in transport.
 */
package app.ui.listener;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import black.orange.background.changer.corner.beans.BackgrogundList.BackgroundListPOJO;
import black.orange.background.changer.corner.beans.BackgrogundList.PostsItem;
import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import app.background.picker.BackgroundListAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundListCallback implements Callback<BackgroundListPOJO> {
    public final BackgroundSelectActivity activity;

    public BackgroundListCallback(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    public void onResponse(Call<BackgroundListPOJO> call, Response<BackgroundListPOJO> response) {
        if (response.isSuccessful()) {
            this.activity.listData = response.body();
            // Entries are appended, not replaced, so videoPaths keeps whatever it already held;
            // TabSelectionListener assigns it a new empty list before each category fetch.
            for (int i = 0; i < this.activity.listData.getPosts().size(); i++) {
                this.activity.videoPaths.add(((PostsItem) this.activity.listData.getPosts().get(i)).getBackground());
            }
            // Hides the empty text and offline grid and shows the online grid.
            BackgroundSelectActivity.getNoVideoText(this.activity).setVisibility(View.GONE);
            BackgroundSelectActivity.getOfflineRecycler(this.activity).setVisibility(View.GONE);
            BackgroundSelectActivity.getOnlineRecycler(this.activity).setVisibility(View.VISIBLE);
            // Two spans per row: with 5 paths the grid shows three rows, the last holding one
            // item.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this.activity, 2);
            BackgroundSelectActivity.getOnlineRecycler(this.activity).setLayoutManager(gridLayoutManager);
            // The adapter is built over the same videoPaths list object that the loop just filled.
            this.activity.backgroundListAdapter = new BackgroundListAdapter(this.activity, this.activity.videoPaths, this.activity);
            BackgroundSelectActivity.getOnlineRecycler(this.activity).setAdapter(this.activity.backgroundListAdapter);
        }
        // Dismissed on any response; on success only after the adapter is set.
        BackgroundSelectActivity.getProgressDialog(this.activity).dismiss();
    }

    @Override
    public void onFailure(Call<BackgroundListPOJO> call, Throwable th) {
        // On a transport failure nothing else changes, so the grids keep the visibility they had
        // before the request.
        BackgroundSelectActivity.getProgressDialog(this.activity).dismiss();
    }
}
