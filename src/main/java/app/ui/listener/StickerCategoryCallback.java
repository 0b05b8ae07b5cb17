/*
 * Handles the sticker category request made by the sticker button. It closes the process dialog on
 * any outcome. On a successful response, it stores the body on the activity and builds one tab per
 * category name.
 */
package app.ui.listener;

import android.util.Log;

import black.orange.background.changer.corner.beans.StickerCategory.StickerCategoryPOJO;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickerCategoryCallback implements Callback<StickerCategoryPOJO>
{
    /**
     * Gives this callback access to the activity through the listener that made the request.
     */
    public final StickerClickListener parent;

    public StickerCategoryCallback(StickerClickListener stickerClickListener)
    {
        this.parent = stickerClickListener;
    }

    @Override
    public void onResponse(Call<StickerCategoryPOJO> call, Response<StickerCategoryPOJO> response)
    {

        // Dismissed before the success check, so any HTTP response closes the dialog, as does a
        // failure.
        parent.activity.processDialog.dismiss();
        if (response.isSuccessful())
        {
            parent.activity.stickerCategory = response.body();
            ArrayList<String> tabs = new ArrayList<>();
            // Names keep the server's order, so tab i matches entry i of the stored category list.
            // An empty list adds no tabs.
            for (int i = 0; i < parent.activity.stickerCategory.getStickerCategory().size(); i++)
            {
                tabs.add(parent.activity.stickerCategory.getStickerCategory().get(i).getCategory());
            }
            InsertBackgroundActivity.addStickerTabs(parent.activity, tabs);
        }
    }

    @Override
    public void onFailure(Call<StickerCategoryPOJO> call, Throwable t)
    {
        // A network or parsing failure is only logged, and the tabs stay unchanged.
        Log.e("error", "onFailure: ", t);
        parent.activity.processDialog.dismiss();
    }
}
