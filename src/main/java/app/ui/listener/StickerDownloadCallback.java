/*
 * Retrofit callback for a sticker-pack zip download. On a successful response it takes the zip
 * name and the folder name from the request URL and stores both on the activity, then starts a new
 * StickerDownloadTask on the response body. Both names are set before the task starts. Failed
 * calls and non-success responses are only logged.
 */
package app.ui.listener;

import android.util.Log;

import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StickerDownloadCallback implements Callback<okhttp3.ResponseBody>
{
    public final InsertBackgroundActivity activity;

    public StickerDownloadCallback(InsertBackgroundActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response)
    {
        // isSuccessful is true for HTTP codes 200 to 299; any other code goes to the else branch,
        // where only the error body is logged.
        if (response.isSuccessful()) {
            Log.d("kkkk", "Got the body for the file");

            // The zip name and folder name are taken from the last segment of the request URL
            String stickerFolder = ""+response.raw().request().url();
            // Split on '/' and keep the last part, so ".../stickers/cats.zip" gives the zip name
            // "cats.zip".
            String[] pathLink = stickerFolder.split("/");
            // The zip name is stored before the folder name is worked out from it.
            InsertBackgroundActivity.setStickerZipName(activity, pathLink[pathLink.length - 1]);

            String zipFile = pathLink[pathLink.length - 1];
            // The folder name is the text before the first dot: "cats.zip" gives "cats" and
            // "a.b.zip" gives "a". A name with no dot makes substring throw.
            String folderName = zipFile.substring(0, zipFile.indexOf("."));

            InsertBackgroundActivity.setStickerFolderName(activity, folderName);

            // A new task is made on every successful response and kept in the activity's
            // downloadTask field, replacing any earlier reference.
            activity.downloadTask = activity.new StickerDownloadTask();
            activity.downloadTask.execute(response.body());
        } else {
            Log.d("kkkk", "Connection failed " + response.errorBody());
        }
    }

    @Override
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable t)
    {
        // Network or conversion failures land here; nothing is retried and the activity is not
        // told.
        t.printStackTrace();
        Log.e("kkkk", t.getMessage());
    }
}
