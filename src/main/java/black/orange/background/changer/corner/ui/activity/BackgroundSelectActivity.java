/*
 * Lets the user pick a background video and hands its path back to the caller as the
 * "BackgroundVideoPath" extra with RESULT_OK. onCreate chooses one of three modes. With a network,
 * categories are fetched through Retrofit and handed to CategoryCallback. Without one, tab names
 * come from a JSON list cached in SharedPreferences under "Set", and videos come from per-category
 * folders on external storage. If that cache is empty, only the "Default" folder is listed.
 * Picking an online item returns an already saved file, or asks to download it, sometimes only
 * after a rewarded ad is watched. downloadVideo then enqueues the request, and DownloadTask writes
 * the body through saveFile, reporting progress as (bytes read, total) pairs. Fields such as
 * category, fileName, selectedPosition, progressDialog and downloadTask are state shared by these
 * steps, so each must be set before the step that reads it.
 */
package black.orange.background.changer.corner.ui.activity;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.beans.BackgrogundList.BackgroundListPOJO;
import black.orange.background.changer.corner.beans.BackgroundCategory.BackgroungCategoryPOJO;
import black.orange.background.changer.corner.beans.RetrofitIntance;
import black.orange.background.changer.corner.beans.RetrofitInterface;

import androidx.appcompat.app.AppCompatActivity;
import c.r.Q;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonNull;
import com.shashank.sony.fancygifdialoglib.FancyGifDialog;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.background.picker.BackgroundGridAdapter;
import app.background.picker.BackgroundListAdapter;
import app.ui.listener.BackgroundDownloadCallback;
import app.ui.listener.BackgroundListCallback;
import app.ui.listener.BackgroundSaveClickListener;
import app.ui.listener.MessageOkClickListener;
import app.ui.listener.CategoryCallback;
import app.ui.listener.WatchVideoCancelListener;
import app.ui.listener.DownloadCancelListener;
import app.ui.listener.BackgroundFileModifiedComparator;
import app.ui.listener.NetworkCheckCallback;
import app.ui.listener.WatchVideoClickListener;
import app.ui.listener.StringListTask;
import app.ui.listener.TabChangeListener;
import app.ui.listener.TabSelectionListener;
import app.ui.listener.ToastOkCallback;
import black.orange.background.changer.corner.util.ApiConfig;

import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Handles clicks from two adapters and rewarded-ad events: BackgroundListAdapter items arrive in
 * onListItemSelected, and BackgroundGridAdapter items arrive in onItemSelected.
 */
public class BackgroundSelectActivity extends AppCompatActivity implements BackgroundListAdapter.ItemClickListener, RewardedVideoAdListener, BackgroundGridAdapter.GridItemClickListener {

    private static final String TAG = "BackgroundSelectActivity";

    /**
     * onCreate makes at most one of the two tab bars visible: onlineTabs is filled by addTabs, and
     * offlineTabs is built from the cached names.
     */
    public TabLayout onlineTabs, offlineTabs;

    public ProgressDialog progressDialog;

    public RecyclerView onlineRecycler, offlineRecycler;

    public TextView noVideoText;


    /**
     * Offline tab titles in tab order; onTabSelected treats a tab's position as an index into this
     * list, so the two must stay aligned.
     */
    public ArrayList<String> tabNames;
    /**
     * Name of the file being downloaded, set through setFileName; DownloadTask uses it both to
     * name the saved file and to build savedPath.
     */
    public String fileName;
    /**
     * saveFile publishes all of its progress through this task, so it must hold the running
     * DownloadTask before saveFile is called.
     */
    public DownloadTask downloadTask;
    public Dialog downloadDialog;
    public TextView dialogTitle, progressText;
    /**
     * Category folder of the selected online item, taken from the second-to-last segment of its
     * path; saveFile and onProgressUpdate both build their target folder from it.
     */
    public String category;
    public RewardedVideoAd rewardedAd;
    /**
     * Index into videoPaths remembered across the rewarded-ad flow.
     */
    public int selectedPosition;
    public String savedPath;
    public SharedPreferences prefs;
    public BackgroundGridAdapter adapter;
    public StartAppAd startAppAd = new StartAppAd(this);

    public BackgroungCategoryPOJO categoryData;
    public BackgroundListPOJO listData;
    /**
     * Paths of the online items, each split on "/" to get a category folder and a file name.
     */
    public ArrayList<String> videoPaths;
    public BackgroundListAdapter backgroundListAdapter;

    @Override
    public void onBackPressed() {
        // The back press is forwarded to the super class first and then to the interstitial ad
        // object, and finish() closes the activity even if that ad handling did not.
        super.onBackPressed();
        startAppAd.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_background_select);
        // The ad SDK is initialised before any ad object is used, and its splash screen is turned
        // off.
        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();


        // prefs must be assigned before loadSavedList is called in the offline branch below.
        prefs = getSharedPreferences("USER", MODE_PRIVATE);


        AdView adView = findViewById(R.id.google_ad_banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);

        onlineTabs = findViewById(R.id.tabs_background);
        offlineTabs = findViewById(R.id.tabs_background_offline);
        onlineRecycler = findViewById(R.id.rv_background);
        offlineRecycler = findViewById(R.id.rv_background_offline);
        noVideoText = findViewById(R.id.tv_novideo);

        // All three content views start hidden, and each branch below shows only what it needs.
        onlineRecycler.setVisibility(View.GONE);
        noVideoText.setVisibility(View.GONE);
        offlineRecycler.setVisibility(View.GONE);


        tabNames = new ArrayList();


        //here we will load rewarded ads


        rewardedAd = MobileAds.getRewardedVideoAdInstance(this);
        // The listener is attached before the first load, so a failed load reaches
        // onRewardedVideoAdFailedToLoad and retries.
        rewardedAd.setRewardedVideoAdListener(this);
        loadRewardedAd();


        //here we will check internet is there or not
        if (isNetworkConnected(this) && isInternetCapable(this)) {
            //now we will fetch category from server if we have internet

            offlineTabs.setVisibility(View.GONE);
            // Online mode: the tabs stay empty until the category request returns.
            onlineTabs.setVisibility(View.VISIBLE);
            fetchCategories();

        } else if (loadSavedList().size() != 0) {
            //here we will get list from local cache

            onlineTabs.setVisibility(View.GONE);
            // Reached only when there is no validated network and the cached tab list is
            // non-empty; the cache is read again for addAll, so tabNames is still empty when it is
            // printed just above.
            offlineTabs.setVisibility(View.VISIBLE);
            System.out.println("===--->>> " + tabNames);
            tabNames.addAll(loadSavedList());
            List<String> list = tabNames;
            for (int i = 0; i < tabNames.size(); i++) {
                System.out.println("--====--->>>>  " + list);
                // One tab is created per cached name in list order, so tab position i shows
                // tabNames.get(i).
                TabLayout.Tab tab = offlineTabs.newTab();
                tab.setText(list.get(i));
                offlineTabs.addTab(tab);
                offlineTabs.setTabTextColors(BackgroundSelectActivity.this.getResources().getColor(R.color.colorGray), BackgroundSelectActivity.this.getResources().getColor(R.color.colorPrimaryDark));
            }

            onlineRecycler.setVisibility(View.GONE);
            offlineRecycler.setVisibility(View.VISIBLE);
            noVideoText.setVisibility(View.GONE);
            // The first view is a single column showing the "Default" folder; selecting a tab
            // switches to a two-column grid for that tab's folder.
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            offlineRecycler.setLayoutManager(gridLayoutManager);
            // The adapter's last flag is false here and true in the branch below, where no tabs
            // exist at all.
            adapter = new BackgroundGridAdapter(BackgroundSelectActivity.this, listVideoFiles("Default"), BackgroundSelectActivity.this, false);
            offlineRecycler.setAdapter(adapter);
        } else {
            // No network and no cached tabs: both tab bars are hidden, a dialog asks for a
            // connection, and only local "Default" files are listed.
            onlineTabs.setVisibility(View.GONE);
            offlineTabs.setVisibility(View.GONE);
            FancyGifDialog.Builder dialogBuilder = new FancyGifDialog.Builder(this);
            dialogBuilder.setTitle(getString(R.string.app_name));
            dialogBuilder.setMessage("Connect to wifi or mobile data to get more videos.");
            dialogBuilder.setPositiveBtnBackground("#FF4081");
            dialogBuilder.setPositiveBtnText("Ok");
            dialogBuilder.setNegativeBtnBackground("#FFA9A7A8");
            dialogBuilder.setGifResource(R.drawable.gif2);
            dialogBuilder.isCancellable(true);
            dialogBuilder.OnPositiveClicked(new ToastOkCallback(BackgroundSelectActivity.this));
            dialogBuilder.build();
            onlineRecycler.setVisibility(View.GONE);
            offlineRecycler.setVisibility(View.VISIBLE);
            noVideoText.setVisibility(View.GONE);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 1);
            offlineRecycler.setLayoutManager(gridLayoutManager);
            adapter = new BackgroundGridAdapter(BackgroundSelectActivity.this, listVideoFiles("Default"), BackgroundSelectActivity.this, true);
            offlineRecycler.setAdapter(adapter);

        }


        //here we will set Tab selected listener for both tabs
        onlineTabs.setOnTabSelectedListener(new TabSelectionListener(BackgroundSelectActivity.this));
        // Both tab bars get a listener even though at most one is visible, so whichever bar is in
        // use responds to selection.
        offlineTabs.setOnTabSelectedListener(new TabChangeListener(this));
    }

    /**
     * Ends the picker; the caller receives the chosen path under the "BackgroundVideoPath" extra.
     */
    public void returnResult(String resultPath) {
        Intent resultIntent = new Intent();
        resultIntent.putExtra("BackgroundVideoPath", resultPath);
        setResult(RESULT_OK, resultIntent);
        finish();
    }


    /**
     * Relies on selectedPosition from onListItemSelected and on videoPaths still holding the same
     * list. It splits the path the same way, into category folder and file name.
     */
    @Override
    public void onRewardedVideoCompleted() {
        backgroundListAdapter.notifyDataSetChanged();
        // For example, a path ending in "Nature/clip.mp4" gives the category "Nature" and the
        // download name "Nature/clip.mp4"; the path needs at least two segments.
        String[] sp = videoPaths.get(selectedPosition).split("/");
        category = sp[sp.length - 2];
        downloadVideo(sp[sp.length - 2] + "/" + sp[sp.length - 1], category);
    }

    /**
     * Returns true only when the active network reports NET_CAPABILITY_VALIDATED. A missing active
     * network gives null capabilities, and any thrown exception is caught, so both cases return
     * false.
     */
    @TargetApi(Build.VERSION_CODES.M)
    public static boolean isInternetCapable(Context paramContext) {
        boolean bool = false;
        try {
            ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities localNetworkCapabilities = localConnectivityManager.getNetworkCapabilities(localConnectivityManager.getActiveNetwork());
            if ((localNetworkCapabilities != null) && (localNetworkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED))) {
                bool = true;
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
        return bool;
    }


    /**
     * The dialog is made non-cancelable after it is shown, so it closes only through the OK
     * button, which MessageOkClickListener handles.
     */
    public void showMessage(Context paramContext, String paramString) {
        AlertDialog localAlertDialog = new AlertDialog.Builder(paramContext).create();
        localAlertDialog.setMessage(paramString);
        localAlertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new MessageOkClickListener(this));
        localAlertDialog.show();
        localAlertDialog.setCancelable(false);
    }

    /**
     * A missing "Set" key reads as an empty string and yields an empty list; otherwise Gson parses
     * the JSON with the list type supplied by StringListTask.
     */
    public List<String> loadSavedList() {
        List tabs = new ArrayList();
        Gson gson = new Gson();
        String json = prefs.getString("Set", "");
        if (!json.isEmpty()) {
            tabs = gson.fromJson(json, new StringListTask(this).getType());
        }
        return tabs;
    }

    /**
     * Appends one online tab per name in the given order; saveTabsFor calls it from outside the
     * class. The same text colours are reapplied on every pass.
     */
    public final void addTabs(ArrayList<String> tabs) {
        for (int i = 0; i < tabs.size(); i++) {
            TabLayout.Tab tab = onlineTabs.newTab();
            tab.setText(tabs.get(i));
            onlineTabs.addTab(tab);
            onlineTabs.setTabTextColors(getResources().getColor(R.color.colorGray), getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    @Override
    public void onItemSelected(View view, int position, String category) {

        ArrayList<String> result = listVideoFiles(category);
        returnResult(result.get(position));

    }

    /**
     * Matches tab.getPosition() against indexes into tabNames, so tabs must be added in tabNames
     * order. Only the offline list is shown.
     */
    public void onTabSelected(TabLayout.Tab tab) {

        // Only the index equal to the tab's position does any work; a position beyond tabNames
        // does nothing.
        for (int i = 0; i < tabNames.size(); i++) {

            if (tab.getPosition() == i) {
                onlineRecycler.setVisibility(View.GONE);
                offlineRecycler.setVisibility(View.VISIBLE);
                System.out.println("==-->>>> " + tabNames.get(i));
                System.out.println("==-->>>> " + listVideoFiles(tabNames.get(i)));
                // Each listVideoFiles call rereads and resorts the folder, and this block does so
                // up to three times.
                if (listVideoFiles(tabNames.get(i)).size() != 0) {
                    noVideoText.setVisibility(View.GONE);
                    GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
                    offlineRecycler.setLayoutManager(gridLayoutManager);
                    adapter = new BackgroundGridAdapter(BackgroundSelectActivity.this, listVideoFiles(tabNames.get(i)), BackgroundSelectActivity.this, false);
                    offlineRecycler.setAdapter(adapter);
                } else {
                    // An empty folder hides the grid and shows a dialog whose gif depends on the
                    // tab index; index 0 and indexes above 9 fall to the default case.
                    switch (i) {
                        case 1:
                            showErrorGif(R.drawable.gif2);
                            break;
                        case 2:
                            showErrorGif(R.drawable.taj_gif);
                            break;
                        case 3:
                            showErrorGif(R.drawable.nature_gif);
                            break;
                        case 4:
                            showErrorGif(R.drawable.mix_gif);
                            break;
                        case 5:
                            showErrorGif(R.drawable.beach_gif);
                            break;
                        case 6:
                            showErrorGif(R.drawable.gif);
                            break;
                        case 7:
                            showErrorGif(R.drawable.romantic_gif);
                            break;
                        case 8:
                            showErrorGif(R.drawable.sunrise_gif);
                            break;
                        case 9:
                            showErrorGif(R.drawable.snow_gif);
                            break;
                        default:
                            showErrorGif(R.drawable.sunrise_gif);
                            break;
                    }
                }
            }
        }
    }


    public ArrayList<String> listVideoFiles(String category) {
        File rootDir = new File(Environment.getExternalStorageDirectory(), getString(R.string.download_folder_name) + File.separator + category);
        File[] files = rootDir.listFiles();
        ArrayList result = new ArrayList();
        if ((files == null) || (files.length == 0)) {
            return result;
        }
        Arrays.sort(files, new BackgroundFileModifiedComparator(this));

        ArrayList resultPaths = new ArrayList();

        for (File f : files) {
            resultPaths.add("file:///" + f);
        }

        return resultPaths;
    }


    /**
     * onRewardedVideoAdLoaded, onRewardedVideoAdOpened, onRewarded, onRewardedVideoStarted and
     * onRewardedVideoAdLeftApplication below are left empty; only completion, close and load
     * failure act.
     */
    @Override
    public void onRewardedVideoAdLoaded() {

    }

    @Override
    public void onRewardedVideoAdOpened() {

    }

    @Override
    public void onRewarded(RewardItem item) {

    }

    @Override
    public void onRewardedVideoStarted() {

    }

    @Override
    public void onRewardedVideoAdLeftApplication() {

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int errorCode) {
        // A failed load immediately requests another one, so the next click can find an ad ready.
        loadRewardedAd();
    }

    @Override
    public void onRewardedVideoAdClosed() {

        // A rewarded ad can be shown only once, so a new one is requested as soon as it closes.
        loadRewardedAd();
    }


    /**
     * Requests a rewarded ad with the google_reward_id resource. A failed load or a close calls it
     * again to get a fresh ad.
     */
    public final void loadRewardedAd() {
        rewardedAd.loadAd(getString(R.string.google_reward_id), new AdRequest.Builder().build());
    }

    /**
     * Swaps the grid for the no-video text, then shows a dialog with the given gif; its positive
     * button goes to NetworkCheckCallback.
     */
    public void showErrorGif(int name) {
        offlineRecycler.setVisibility(View.GONE);
        noVideoText.setVisibility(View.VISIBLE);
        FancyGifDialog.Builder dialogBuilder = new FancyGifDialog.Builder(this);
        dialogBuilder.setTitle(getString(R.string.app_name));
        dialogBuilder.setMessage("Connect to wifi or mobile data to get more videos.");
        dialogBuilder.setPositiveBtnBackground("#FF4081");
        dialogBuilder.setPositiveBtnText("Ok");
        dialogBuilder.setNegativeBtnBackground("#FFA9A7A8");
        dialogBuilder.setGifResource(name);
        dialogBuilder.isCancellable(true);
        dialogBuilder.OnPositiveClicked(new NetworkCheckCallback(this));
        dialogBuilder.build();

    }


    /**
     * The base URL is hostPrefix + "." + hostSuffix + "/" + basePath, and the request path is
     * appPath + "/API/" + categoryEndpoint. The dialog is kept in progressDialog, where
     * downloadVideo and getProgressDialog reach it later.
     */
    public void fetchCategories() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        RetrofitInterface service = RetrofitIntance.createService(RetrofitInterface.class, ApiConfig.hostPrefix + "." + ApiConfig.hostSuffix + "/" + ApiConfig.basePath);
        service.getBackgroundCategory(ApiConfig.appPath + "/API/" + ApiConfig.categoryEndpoint).enqueue(new CategoryCallback(this));
    }


    /**
     * The category string is passed straight to getBackgroundList, and the response goes to
     * BackgroundListCallback. This dialog, unlike the one in fetchCategories, cannot be dismissed
     * by the user.
     */
    public void fetchBackgroundList(String category) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading..");
        progressDialog.show();
        progressDialog.setCancelable(false);
        RetrofitInterface service = RetrofitIntance.createService(RetrofitInterface.class, ApiConfig.hostPrefix + "." + ApiConfig.hostSuffix + "/" + ApiConfig.basePath);
        service.getBackgroundList(category).enqueue(new BackgroundListCallback(this));

    }


    /**
     * True if any network reports CONNECTED. onCreate also requires isInternetCapable, so a
     * connection without validation still counts as offline.
     */
    public boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null) {
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            if (netInfo != null) {
                for (NetworkInfo ni : netInfo) {
                    if (ni.getState() == NetworkInfo.State.CONNECTED)
                        return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onListItemSelected(View view, int position, String category) {

        // "Default" items are local files listed from the folder, so they are returned without any
        // download.
        if (category.equals("Default")) {
            ArrayList<String> result = listVideoFiles(category);
            returnResult(result.get(position));
        } else {
            // Stored so that onRewardedVideoCompleted() can reuse the selection after the dialog
            // flow finishes.
            selectedPosition = position;
            String sp[] = videoPaths.get(position).split("/");
            this.category = sp[sp.length - 2];
            String downloadPath = sp[sp.length - 2] + "/" + sp[sp.length - 1];
            // The existence check and the savedPath below use the same folder and file name, so an
            // item already on disk is found again on the next pick.
            File file = new File(Q.e(getString(R.string.download_folder_name) + File.separator + this.category) + File.separator + sp[sp.length - 1]);
            if (!file.exists()) {
                // Positions 0 and 1 only ask for confirmation before downloading. Later positions
                // offer a video through WatchVideoClickListener, and completing it leads to
                // onRewardedVideoCompleted, which downloads the item.
                if (position < 2) {
                    AlertDialog alertDialog = new AlertDialog.Builder(BackgroundSelectActivity.this).create();
                    alertDialog.setMessage("Do you want to download this video?");
                    alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Download", new BackgroundSaveClickListener(this, downloadPath));
                    alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new DownloadCancelListener(this));
                    alertDialog.show();
                } else {
                    AlertDialog watchVideoDialog = new AlertDialog.Builder(BackgroundSelectActivity.this).create();
                    watchVideoDialog.setMessage("If you want to download this template then watch this video.");
                    watchVideoDialog.setButton(DialogInterface.BUTTON_POSITIVE, "Watch Video", new WatchVideoClickListener(this));
                    watchVideoDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel",
                            new WatchVideoCancelListener(this));

                    watchVideoDialog.show();

                }


            } else {
                // The file is already saved, so its local path is returned at once.
                savedPath = Q.e(getString(R.string.download_folder_name) + File.separator + this.category) + "/" + sp[sp.length - 1];
                returnResult(savedPath);
            }
        }


    }


    /**
     * Reuses the existing progressDialog, so one of the fetch methods must already have created
     * it. The base URL ends in "/Videos/", so a name such as "Nature/clip.mp4" resolves under it,
     * and the response goes to BackgroundDownloadCallback.
     */
    public final void downloadVideo(String name, String category) {
        progressDialog.show();
        RetrofitInterface service = RetrofitIntance.createService(RetrofitInterface.class, ApiConfig.hostPrefix + "." + ApiConfig.hostSuffix + "/" + ApiConfig.basePath + "/" + ApiConfig.appPath + "/Videos/");
        service.DownloadBackgroundVideo(name).enqueue(new BackgroundDownloadCallback(this));
    }


    /**
     * Input is a single ResponseBody, and progress is a pair of (bytes read, total length). The
     * result is always null; the constructor ignores its argument.
     */
    public class DownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        public DownloadTask(MessageOkClickListener unused) {
        }

        @Override
        public String doInBackground(ResponseBody... os) {
            // saveFile runs on the worker thread, and it uses fileName and category as they stand
            // when the task starts.
            saveResponseBody(BackgroundSelectActivity.this, os[0], getFileName(BackgroundSelectActivity.this));
            return null;
        }

        @Override
        public void onProgressUpdate(Pair<Integer, Long>... progress) {
            Log.d("API123", progress[0].second + " ");
            // saveFile publishes (100, 100) after a complete write, so a first value of 100 sets
            // savedPath and tells the list adapter that the download finished.
            if (((int) progress[0].first) == 100) {
                savedPath = Q.e(getString(R.string.download_folder_name) + File.separator + category) + File.separator + fileName;
                backgroundListAdapter.onDownloadComplete();
            }
            // For example, (512000, 1024000) shows "Downloading.. 50%". An unknown length (-1) or
            // the error pair (-1, -1) skips the text update.
            if (((long) progress[0].second) > 0) {
                progressText.setText("Downloading.. " + ((int) (((double) ((int) progress[0].first)) / ((double) ((long) progress[0].second)) * 100.0d)) + "%");
            }
            if (((int) progress[0].first) == -1) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onPostExecute(String result) {
            // Runs after saveFile returns, whether it succeeded or failed, and closes both the
            // download dialog and the shared progress dialog.
            downloadDialog.dismiss();
            BackgroundSelectActivity.getProgressDialog(BackgroundSelectActivity.this).dismiss();
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            downloadDialog = new Dialog(BackgroundSelectActivity.this);
            downloadDialog.requestWindowFeature(1);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);
            downloadDialog.setContentView(R.layout.dialog_proccess);
            LinearLayout adContainer = (LinearLayout) downloadDialog.findViewById(R.id.rl_ads);
            dialogTitle = (TextView) downloadDialog.findViewById(R.id.dialog_title);
            progressText = (TextView) downloadDialog.findViewById(R.id.progress_text);
            dialogTitle.setText("Download Video");
            // The banner inside the dialog is loaded only when the network is validated; otherwise
            // its container keeps the visibility set in the layout.
            if (isInternetCapable(getApplicationContext())) {
                adContainer.setVisibility(View.VISIBLE);
                AdView mAdView = (AdView) downloadDialog.findViewById(R.id.create_video_google_ad_banner);
                AdRequest adRequest = new AdRequest.Builder().build();
                mAdView.loadAd(adRequest);
            }
            downloadDialog.show();
            // The width is set after show(), so the dialog spans the screen.
            downloadDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        }

        /**
         * publishProgress is protected in AsyncTask, so this public method is what lets saveFile
         * report progress from the outer class.
         */
        public void publishDownloadProgress(Pair<Integer, Long> progress) {
            publishProgress(progress);
        }
    }

    @SuppressLint("LongLogTag")
    public final void saveFile(ResponseBody body, String filename) {
        try {
            // An IOException here, or while closing the streams, goes to the outer catch, which
            // also publishes -1.
            File f = Q.a(this, getString(R.string.download_folder_name) + File.separator + category, filename);
            InputStream is = null;
            FileOutputStream outputStream = null;
            try {
                is = body.byteStream();
                outputStream = new FileOutputStream(f);
                byte[] fileReader = new byte[4096];
                long fileSize = body.contentLength();
                Log.d(TAG, "File Size=" + fileSize);
                int totalRead = 0;

                while (true) {
                    int read = is.read(fileReader);

                    if (read == -1) {
                        break;
                    }

                    outputStream.write(fileReader, 0, read);

                    totalRead += read;
                    Pair<Integer, Long> pair = new Pair<>(totalRead, fileSize);
                    downloadTask.publishDownloadProgress(pair);
                    Log.d(TAG, "Progress: " + totalRead + "/" + fileSize + " >>>> " + (float) totalRead / fileSize);
                }


                // Flushed before the completion pair is sent, so the file is fully written when
                // onProgressUpdate sets savedPath.
                outputStream.flush();
                Log.d(TAG, f.getParent());
                Pair<Integer, Long> pair = new Pair<>(100, 100L);
                downloadTask.publishDownloadProgress(pair);

            } catch (IOException e) {
                e.printStackTrace();
                Pair<Integer, Long> pair = new Pair<>(-1, -1L);
                downloadTask.publishDownloadProgress(pair);
                Log.d(TAG, "Failed to save the file!");
            } finally {
                // Each stream is closed only if it was opened, so a failure before opening does
                // not call close on null.
                if (is != null) {
                    is.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            downloadTask.publishDownloadProgress(new Pair<>(-1, -1L));
            Log.d(TAG, "Failed to save the file!");
        }
    }


    /**
     * These static helpers let the listener and callback classes work on a given activity
     * instance: reading views and dialogs, setting fileName and savedPath, adding tabs and
     * starting downloads.
     */
    public static void saveResponseBody(BackgroundSelectActivity backgroundSelectActivity, ResponseBody os, String category) {
        backgroundSelectActivity.saveFile(os, category);
    }

    public static RecyclerView getOfflineRecycler(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.offlineRecycler;
    }

    public static RecyclerView getOnlineRecycler(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.onlineRecycler;
    }

    public static String getFileName(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.fileName;
    }

    public static TextView getNoVideoText(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.noVideoText;
    }

    public static TabLayout getOfflineTabs(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.offlineTabs;
    }

    public static TabLayout getOnlineTabs(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.onlineTabs;
    }

    public static void saveTabsFor(BackgroundSelectActivity backgroundSelectActivity, ArrayList<String> tab) {
        backgroundSelectActivity.addTabs(tab);
    }

    public static ProgressDialog getProgressDialog(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.progressDialog;
    }

    /**
     * Stores the name as the next download's file name and returns it unchanged.
     */
    public static String setFileName(BackgroundSelectActivity backgroundSelectActivity, String name) {
        backgroundSelectActivity.fileName = name;
        return name;
    }

    public static String setSavedPath(BackgroundSelectActivity backgroundSelectActivity, String pathName) {
        backgroundSelectActivity.savedPath = pathName;
        return pathName;
    }

    public static void startVideoDownload(BackgroundSelectActivity backgroundSelectActivity, String name, String category) {
        backgroundSelectActivity.downloadVideo(name, category);
    }

    public static String getCategory(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.category;
    }

    public static RewardedVideoAd getRewardedAd(BackgroundSelectActivity backgroundSelectActivity) {
        return backgroundSelectActivity.rewardedAd;
    }

    /**
     * Writes the list as JSON under "Set", the key loadSavedList reads, and a null list is stored
     * as JSON null. apply() saves the change asynchronously.
     */
    public void saveTabs(ArrayList<String> tab) {
        String json;
        Gson gson = new Gson();
        String str = "Set";
        if (tab != null) {
            json = gson.toJson((Object) tab);
        } else {
            json = gson.toJson(JsonNull.INSTANCE);
        }
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(str, json);
        editor.apply();
    }
}
