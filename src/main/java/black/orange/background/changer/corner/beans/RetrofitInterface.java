package black.orange.background.changer.corner.beans;

import black.orange.background.changer.corner.beans.BackgrogundList.BackgroundListPOJO;
import black.orange.background.changer.corner.beans.BackgroundCategory.BackgroungCategoryPOJO;
import black.orange.background.changer.corner.beans.StickerCategory.StickerCategoryPOJO;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Requests to the content server. Every argument is a path relative to the service's base URL.
 */
public interface RetrofitInterface {

    // e.g. "videochanger/API/sticker_categories"
    @GET
    Call<StickerCategoryPOJO> getStickerCategory(@Url String url);

    // the pack's zip name, e.g. "Hearts.zip", below the .../Stickers/ base URL
    @Streaming
    @GET
    Call<ResponseBody> DownloadStickerZip(@Url String fileName);

    // e.g. "videochanger/API/background_categories"
    @GET
    Call<BackgroungCategoryPOJO> getBackgroundCategory(@Url String url);

    // a category's link, e.g. "videochanger/API/background_list/Nature"
    @GET
    Call<BackgroundListPOJO> getBackgroundList(@Url String url);

    // "category/file", e.g. "Nature/green.mp4", below the .../Videos/ base URL
    @Streaming
    @GET
    Call<ResponseBody> DownloadBackgroundVideo(@Url String fileName);
}
