/*
 * Retrofit callback for a background file download. On a successful response, it records the file
 * name from the request URL on the activity and hands the response body to a new DownloadTask
 * through execute. On an HTTP error or a transport failure, it only logs.
 */
package app.ui.listener;

import android.annotation.SuppressLint;
import android.util.Log;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BackgroundDownloadCallback implements Callback<okhttp3.ResponseBody> {
    public final BackgroundSelectActivity activity;

    public BackgroundDownloadCallback(BackgroundSelectActivity backgroundSelectActivity) {
        this.activity = backgroundSelectActivity;
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onResponse(Call<okhttp3.ResponseBody> call, Response<okhttp3.ResponseBody> response) {
        if (response.isSuccessful()) {
            Log.d("BackgroundSelectActivity", "Got the body for the file");
            // the file name is the last segment of the request URL
            String[] split = ("" + response.raw().request().url()).split("/");
            BackgroundSelectActivity.setFileName(this.activity, split[split.length - 1]);
            // A new task is created on each success and stored on the activity, replacing any
            // earlier reference held there.
            this.activity.downloadTask = activity.new DownloadTask(null);
            this.activity.downloadTask.execute(response.body());
            return;
        }
        Log.d("BackgroundSelectActivity", "Connection failed " + response.errorBody());
    }

    @Override
    @SuppressLint({"LongLogTag"})
    public void onFailure(Call<okhttp3.ResponseBody> call, Throwable th) {
        // A failure leaves the file name and the task on the activity unchanged.
        th.printStackTrace();
        Log.e("BackgroundSelectActivity", th.getMessage());
    }
}
