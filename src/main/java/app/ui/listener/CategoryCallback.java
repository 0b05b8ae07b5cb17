/*
 * Turns the category response into tab titles. It dismisses the progress dialog first. On success,
 * it stores the body as categoryData and builds a list of "Default" followed by each post's
 * category in order, then saves that list through both saveTabs and saveTabsFor. Failures are only
 * logged.
 */
package app.ui.listener;

import android.util.Log;

import black.orange.background.changer.corner.beans.BackgroundCategory.BackgroungCategoryPOJO;
import black.orange.background.changer.corner.beans.BackgroundCategory.PostsItem;
import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCallback implements Callback<BackgroungCategoryPOJO> {
    public final BackgroundSelectActivity activity;

    public CategoryCallback(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    public void onResponse(Call<BackgroungCategoryPOJO> call, Response<BackgroungCategoryPOJO> response) {
        BackgroundSelectActivity.getProgressDialog(this.activity).dismiss();
        if (response.isSuccessful()) {
            System.out.println("xxx---> " + response.raw().request().url());
            this.activity.categoryData = response.body();
            ArrayList arrayList = new ArrayList();
            arrayList.clear();
            // Index 0 is "Default", so post k lands at index k+1: posts [Nature, City] give
            // [Default, Nature, City]. TabSelectionListener relies on the same offset when it maps
            // tab i to post i-1.
            arrayList.add("Default");
            for (int i = 0; i < this.activity.categoryData.getPosts().size(); i++) {
                arrayList.add(((PostsItem) this.activity.categoryData.getPosts().get(i)).getCategory());
            }
            // The same list is passed to both save calls, after the loop has added every category.
            this.activity.saveTabs(arrayList);
            BackgroundSelectActivity.saveTabsFor(this.activity, arrayList);
            System.out.println("-->>>> " + this.activity.loadSavedList().size());
            System.out.println("-->>>> " + this.activity.loadSavedList().get(0));
        }
    }

    @Override
    public void onFailure(Call<BackgroungCategoryPOJO> call, Throwable th) {
        Log.e("error", "onFailure: ", th);
    }
}
