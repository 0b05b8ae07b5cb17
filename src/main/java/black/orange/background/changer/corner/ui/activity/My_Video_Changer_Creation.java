/*
 * Lists the videos saved in a folder on external storage as a grid and opens the chosen one in
 * Share_Activity. onCreate loads the ads, measures the screen, wires the back button and fills the
 * grid. onResume clears and reloads the list each time the screen returns to the foreground.
 * loadVideos fills the static videoPaths list that VideoGridAdapter is given. openVideo takes a
 * position in that list, records it in selectedPosition, passes the path on and shows the
 * interstitial if one is loaded.
 */
package black.orange.background.changer.corner.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import black.orange.background.changer.corner.R;

import com.google.android.gms.ads.AdView;

import app.background.picker.VideoGridAdapter;
import app.ui.listener.BackPressClickListener;
import app.ui.listener.CreationAdListener;
import app.ui.listener.FileModifiedComparator;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class My_Video_Changer_Creation extends Activity {
    /**
     * Static, so it is shared by every instance; it is cleared before each loadVideos call so
     * paths are not added twice.
     */
    public static  ArrayList<String> videoPaths = new ArrayList();
    /**
     * Display width in pixels, stored statically during onCreate.
     */
    public static int screenWidth;
    public static int selectedPosition;
    public VideoGridAdapter adapter;
    public ImageView backButton;
    public String folderName;
    public GridView gridView;
    public InterstitialAd interstitialAd;
    public TextView emptyView;
    /**
     * Null until loadVideos finds the folder.
     */
    public File[] files = null;
    public String selectedPath;

    /**
     * Issues a fresh ad request on the existing interstitial and keeps the unit id and listener
     * set in onCreate.
     */
    public static void loadInterstitial(My_Video_Changer_Creation activity) {
        InterstitialAd ad = activity.interstitialAd;
        AdRequest adRequest = new AdRequest.Builder().build();
        ad.loadAd(adRequest);
    }

    public static void showInterstitial(My_Video_Changer_Creation activity) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }

    /**
     * Sizes the back button against a 1080 x 1920 reference, where it is 70 x 70 px with a 40 px
     * left margin; on a 720 x 1280 screen, integer division gives 46 x 46 with a 26 px margin.
     */
    public void layoutBackButton() {
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        int height = (screenHeight * 70) / 1920;
        int width = (screenWidth * 70) / 1080;
        RelativeLayout.LayoutParams lLp = new RelativeLayout.LayoutParams(width, height);
        lLp.addRule(RelativeLayout.CENTER_VERTICAL);
        lLp.setMargins((screenWidth * 40) / 1080, 0, 0, 0);
        this.backButton.setLayoutParams(lLp);
    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onCreate(Bundle savedInstanceState) {
        StrictMode.VmPolicy.Builder builder;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.variety_my_created_activity);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new CreationAdListener(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        Display display = getWindowManager().getDefaultDisplay();
        // Only the width is stored; the height is read and dropped.
        screenWidth = display.getWidth();
        display.getHeight();
        this.folderName = getResources().getString(R.string.folder_name);
        // Installs a VM policy with no detections, replacing any earlier one.
        StrictMode.VmPolicy.Builder builder2 = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder2.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            builder = builder2;
            builder.detectFileUriExposure();
        }
        this.emptyView = (TextView) findViewById(R.id.no_create_video);
        this.gridView = (GridView) findViewById(R.id.gridview);
        this.backButton = (ImageView) findViewById(R.id.back);
        TextView titleView = (TextView) findViewById(R.id.title);
        this.backButton.setOnClickListener(new BackPressClickListener(this));
        // videoPaths must be emptied before loading because the static list outlives earlier
        // instances.
        videoPaths.clear();
        loadVideos();
        this.adapter = new VideoGridAdapter(this, videoPaths);
        this.gridView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
        layoutBackButton();
    }

    /**
     * Reloads from disk and binds a fresh adapter on every resume, including the first one right
     * after onCreate.
     */
    public void onResume() {
        super.onResume();
        videoPaths.clear();
        loadVideos();
        this.adapter = new VideoGridAdapter(this, videoPaths);
        this.gridView.setAdapter(this.adapter);
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Lists the folder_name folder under external storage, sorts it with FileModifiedComparator,
     * then walks it from last to first, so videoPaths holds the sorted order reversed.
     */
    public void loadVideos() {
        File moviesDir = new File(Environment.getExternalStorageDirectory(), this.folderName + "/");
        if (moviesDir.isDirectory()) {
            this.files = moviesDir.listFiles();
            Arrays.sort(this.files, new FileModifiedComparator(this));
            for (int i = this.files.length - 1; i >= 0; i--) {
                // Any file whose name contains temp is deleted rather than listed; for example
                // clip_temp.mp4 is removed.
                if (this.files[i].getName().contains("temp")) {
                    this.files[i].delete();
                } else {
                    videoPaths.add(this.files[i].getAbsolutePath());
                }
            }
        }
        // The empty message also shows when the folder does not exist.
        if (videoPaths.isEmpty()) {
            this.emptyView.setVisibility(View.VISIBLE);
        } else {
            this.emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * pos indexes videoPaths as filled by the last loadVideos; the path goes to Share_Activity
     * under the key Path.
     */
    public void openVideo(int pos) {
        selectedPosition = pos;
        this.selectedPath = videoPaths.get(selectedPosition);
        Intent sharePlayIntent = new Intent(getApplicationContext(), Share_Activity.class);
        sharePlayIntent.putExtra("Path", this.selectedPath);
        startActivity(sharePlayIntent);
        // The interstitial is shown after the share screen is started, and only if it has already
        // loaded.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        }
    }
}
