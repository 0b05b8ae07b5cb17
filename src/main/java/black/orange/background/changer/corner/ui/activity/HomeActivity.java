/*
 * Runs the home screen: a banner and an interstitial ad, buttons for photo selection, creations
 * and rating, and a grid of other apps loaded from a remote JSON endpoint. onCreate builds the
 * endpoint URL and sets up the ads and listeners. It starts HomeLoadTask only when a network is
 * available. The task calls fetchApps through triggerFetch to fill allApps, picks up to three
 * distinct random apps into randomApps, and posts message 0, or 99 on an exception, to
 * HomeMessageHandler. setupGrid, also reachable through refreshGrid, inflates the app grid into
 * video_link_layout, where HomeGridAdapter binds each cell.
 */
package black.orange.background.changer.corner.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import black.orange.background.changer.corner.R;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdView;

import black.orange.background.changer.corner.util.ApiConfig;
import app.ui.listener.AppItem;
import app.ui.listener.HomeAdCallback;
import app.ui.listener.HomeItemClickListener;
import app.ui.listener.HomeMessageHandler;
import app.ui.listener.OpenPhotoSelectListener;
import app.ui.listener.OpenPolicyClickListener;
import app.ui.listener.OpenVideoCreationListener;
import app.ui.listener.RateAppClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeActivity extends AppCompatActivity {
    public String serverUrl;
    public String response;
    public String currentPackage;
    public Context context;
    public InterstitialAd interstitialAd;
    public ImageView creationButton;
    public ImageView rateButton;
    public ImageView startButton;
    public HomeViewHolder viewHolder;
    /**
     * Every fetched app except this one, in server order; fetchApps only appends to it.
     */
    public ArrayList<AppItem> allApps = new ArrayList<>();
    /**
     * Replaced by the load task with at most three randomly chosen apps.
     */
    public ArrayList<AppItem> randomApps = new ArrayList<>();
    /**
     * Indices into allApps already chosen; null until a load finds at least one app.
     */
    public ArrayList<Integer> randomIndices;
    public Handler handler = new HomeMessageHandler(this);

    /**
     * Static entry point that forwards a list to setupGrid.
     */
    public static void refreshGrid(HomeActivity activity, ArrayList list) {
        activity.setupGrid(list);
    }

    /**
     * Issues a fresh ad request on the existing interstitial and keeps the ad unit and listener
     * set in initAds.
     */
    public static void loadInterstitial(HomeActivity activity) {
        InterstitialAd ad = activity.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    /**
     * Static wrapper that lets the load task call fetchApps.
     */
    public static void triggerFetch(HomeActivity activity) {
        activity.fetchApps();
    }

    public static Handler getHandler(HomeActivity activity) {
        return activity.handler;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only results for request code 1 are logged.
        if (resultCode == RESULT_OK && requestCode == 1) {
            // The picked image's URI is only written to the debug log; the result is passed on to
            // the superclass in every case.
            Uri selectedImageUri = intent.getData();
            Log.d("URI VAL", "selectedImageUri = " + selectedImageUri.toString());
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    /**
     * Back opens ExitActivity and finishes this screen, so leaving goes through the exit page.
     */
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Any exception during setup is caught and discarded, and the remaining steps of onCreate
        // are skipped.
        try {
            setContentView(R.layout.home_activity);
            this.context = this;
            // The URL has the shape baseHost.hostSuffix/apiPath/homePath/homeEndpoint, joined with
            // the dots and slashes appended here.
            StringBuilder sb = new StringBuilder();
            sb.append(ApiConfig.baseHost);
            sb.append(".");
            sb.append(ApiConfig.hostSuffix);
            sb.append("/");
            sb.append(ApiConfig.apiPath);
            sb.append("/");
            sb.append(ApiConfig.homePath);
            sb.append("/");
            sb.append(ApiConfig.homeEndpoint);
            this.serverUrl = sb.toString();
            // Ads are set up before the buttons, so an exception in initAds also skips the
            // listener wiring through the catch below.
            initAds();
            // Installs a VM policy with no detections, replacing any earlier one.
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
            this.startButton = findViewById(R.id.btnStart);
            this.creationButton = findViewById(R.id.btnCreation);
            this.rateButton = findViewById(R.id.btnRate);
            this.startButton.setOnClickListener(new OpenPhotoSelectListener(this));
            this.creationButton.setOnClickListener(new OpenVideoCreationListener(this));
            this.rateButton.setOnClickListener(new RateAppClickListener(this));
            // Without a network no load starts, so setupGrid is not reached through the task.
            if (isNetworkAvailable()) {
                new HomeLoadTask(null).execute(new Void[0]);
            }
        } catch (Exception e) {
            e.toString();
        }
    }

    /**
     * Loads the banner, creates the interstitial with the unit id from google_full_id and a
     * HomeAdCallback listener, then starts its first load.
     */
    public final void initAds() {
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new HomeAdCallback(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
    }

    /**
     * True only when an active network exists and reports itself connected-or-connecting,
     * available and connected; the last two checks query getActiveNetworkInfo again.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetworkInfo == null || !activeNetworkInfo.isConnectedOrConnecting() || !connectivityManager.getActiveNetworkInfo().isAvailable() || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            return false;
        }
        return true;
    }

    /**
     * POSTs packagename set to this app's package and parses the data array of the reply. No
     * thread policy is relaxed here, so it must run off the main thread, as it does from
     * HomeLoadTask.
     */
    public final void fetchApps() {
        HttpClient httpclient = new DefaultHttpClient();
        HttpPost httppost = new HttpPost(this.serverUrl);
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<>(3);
            nameValuePairs.add(new BasicNameValuePair("packagename", this.context.getPackageName()));
            httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            try {
                // A failed request is swallowed, so parsing continues with whatever response
                // already holds.
                this.response = EntityUtils.toString(httpclient.execute(httppost).getEntity());
            } catch (Exception e) {
                e.toString();
            }
            Log.i("Response : ", this.response);
            JSONArray jsonArray = new JSONObject(this.response).getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonLabel = jsonArray.getJSONObject(i);
                String appName = jsonLabel.getString("AppName");
                String appPackage = jsonLabel.getString("PkgName");
                String appIcon = jsonLabel.getString("AppIcon");
                this.currentPackage = getApplicationContext().getPackageName().trim();
                // Entries naming this app's own package are skipped, so the running app is not
                // offered.
                if (!appPackage.equals(this.currentPackage)) {
                    AppItem appItem = new AppItem();
                    appItem.name = appName;
                    appItem.packageName = appPackage;
                    appItem.iconUrl = appIcon;
                    this.allApps.add(appItem);
                    // loadItems is handed the whole growing list after each added entry.
                    AppItem.loadItems(this.allApps);
                }
            }
        } catch (JSONException | IOException e2) {
        }
    }

    /**
     * Shows the interstitial only after a load has completed; otherwise the call does nothing.
     */
    public static void showInterstitial(HomeActivity activity) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }

    /**
     * Each call inflates another copy of orange_front_link_layout, appends it to video_link_layout
     * and makes that container visible.
     */
    public final void setupGrid(ArrayList<AppItem> appItems) {
        if (appItems.size() >= 0) {
            RelativeLayout frameLout = findViewById(R.id.video_link_layout);
            frameLout.setVisibility(View.VISIBLE);
            View view = ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.orange_front_link_layout, null);
            frameLout.addView(view);
            ((TextView) view.findViewById(R.id.try_policy)).setOnClickListener(new OpenPolicyClickListener(this));
            GridView gridView = (GridView) view.findViewById(R.id.bottom_gridview);
            gridView.setAdapter(new HomeGridAdapter(this.context, R.layout.orange_front_listitem, appItems));
            // The click listener gets the same list as the adapter, so a clicked position maps to
            // the item shown there.
            gridView.setOnItemClickListener(new HomeItemClickListener(this, appItems));
        }
    }

    /**
     * Caches a cell's icon and name views so they are looked up only when the cell is inflated.
     */
    static class HomeViewHolder {
        public ImageView icon;
        public TextView name;

        public HomeViewHolder() {
        }
    }

    private class HomeGridAdapter extends ArrayAdapter<AppItem> {
        public Context context;
        public int layoutRes;
        public ArrayList<AppItem> items = new ArrayList<>();

        public HomeGridAdapter(Context context2, int resourceId, ArrayList<AppItem> objects) {
            super(context2, resourceId, objects);
            this.layoutRes = resourceId;
            this.context = context2;
            this.items = objects;
        }

        /**
         * Reuses convertView and its tagged holder, or else inflates a new cell. The holder sits
         * in an activity field, so it is valid only within this call.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView;
            if (row == null) {
                row = ((Activity) this.context).getLayoutInflater().inflate(this.layoutRes, parent, false);
                HomeActivity.this.viewHolder = new HomeViewHolder();
                HomeActivity.this.viewHolder.icon = row.findViewById(R.id.bottom_icon);
                HomeActivity.this.viewHolder.name = row.findViewById(R.id.bottom_name);
                row.setTag(HomeActivity.this.viewHolder);
            } else {
                HomeActivity.this.viewHolder = (HomeViewHolder) row.getTag();
            }
            AppItem item = this.items.get(position);
            Glide.with(HomeActivity.this.getApplicationContext()).load(item.iconUrl).into(HomeActivity.this.viewHolder.icon);
            HomeActivity.this.viewHolder.name.setText(item.name);
            // Every bind restarts rotate_indefinitely on the icon, including binds of recycled
            // cells.
            HomeActivity.this.viewHolder.icon.startAnimation(AnimationUtils.loadAnimation(HomeActivity.this, R.anim.rotate_indefinitely));
            return row;
        }
    }

    private class HomeLoadTask extends AsyncTask<Void, Void, Void> {
        public HomeLoadTask(HomeMessageHandler homeMessageHandler) {
        }

        public void onPreExecute() {
            super.onPreExecute();
        }

        public Void doInBackground(Void... params) {
            try {
                HomeActivity.triggerFetch(HomeActivity.this);
                if (HomeActivity.this.allApps.size() > 0) {
                    Random randomApp = new Random();
                    HomeActivity.this.randomApps = new ArrayList<>(3);
                    HomeActivity.this.randomIndices = new ArrayList<>(3);
                    // Draws up to three distinct random apps
                    int i = 0;
                    // Example: with 5 apps it draws until 3 distinct indices are taken; with 2
                    // apps the loop stops at i = 2, so randomApps holds min(3, allApps.size())
                    // items.
                    while (i < 3 && i < HomeActivity.this.allApps.size()) {
                        int index = randomApp.nextInt(HomeActivity.this.allApps.size());
                        if (HomeActivity.this.randomIndices.contains(Integer.valueOf(index))) {
                            HomeActivity.this.randomIndices.contains(Integer.valueOf(index));
                        } else {
                            HomeActivity.this.randomIndices.add(Integer.valueOf(index));
                            AppItem randomItem = HomeActivity.this.allApps.get(index);
                            HomeActivity.this.randomApps.add(randomItem);
                            i++;
                        }
                    }
                }
                // Message 0 is sent even when no apps were found; any exception escaping the fetch
                // or the draw sends 99 instead.
                HomeActivity.getHandler(HomeActivity.this).sendMessage(HomeActivity.getHandler(HomeActivity.this).obtainMessage(0));
            } catch (Exception e) {
                HomeActivity.getHandler(HomeActivity.this).sendMessage(HomeActivity.getHandler(HomeActivity.this).obtainMessage(99));
            }
            return null;
        }

        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }
    }
}
