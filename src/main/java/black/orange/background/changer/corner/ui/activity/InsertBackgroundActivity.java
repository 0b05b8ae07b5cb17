/*
 * Hosts an editing screen that layers a cut-out image and text as stickers over a looping
 * background video, then turns the result into an MP4. onCreate sizes the sticker frame, copies a
 * bundled video to storage and loads the cut-out PNG from external storage into the image sticker.
 * populateEffects fills the filter strip, and onFilterSelected reapplies the chosen filter to that
 * PNG. Sticker packs are requested by startStickerDownload; StickerDownloadTask streams a response
 * body to a file and reports progress, and StickerLoadTask unzips it and fills the sticker strip.
 * SaveImageTask writes a bitmap back to the cut-out PNG and then calls createVideo, which runs
 * FFmpeg on that file and the video.
 */
package black.orange.background.changer.corner.ui.activity;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import black.orange.background.changer.corner.R;
import black.orange.background.changer.corner.beans.RetrofitIntance;
import black.orange.background.changer.corner.beans.RetrofitInterface;
import black.orange.background.changer.corner.beans.StickerCategory.StickerCategoryPOJO;
import black.orange.background.changer.corner.sticker.StickerView;
import black.orange.background.changer.corner.view.HorizontalListView;

import androidx.appcompat.app.AppCompatActivity;
import c.r.Q;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.material.tabs.TabLayout;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.zomato.photofilters.geometry.Point;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.imageprocessors.subfilters.BrightnessSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.ContrastSubFilter;
import com.zomato.photofilters.imageprocessors.subfilters.SaturationSubfilter;
import com.zomato.photofilters.imageprocessors.subfilters.ToneCurveSubFilter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import app.sticker.DeleteOnlyStickerOperation;
import app.sticker.DeleteStickerOperation;
import app.sticker.DrawableSticker;
import app.sticker.EditStickerOperation;
import app.sticker.FlipStickerOperation;
import app.sticker.DuplicateStickerOperation;
import app.sticker.RoundHandleSticker;
import app.background.picker.FilterAdapter;
import app.ui.listener.DismissClickListener;
import app.ui.listener.EffectsClickListener;
import app.ui.listener.FfmpegVideoCallback;
import app.ui.listener.FinishDialogListener;
import app.ui.listener.InsertAdCallback;
import app.ui.listener.InsertBackgroundTabListener;
import app.ui.listener.InsertItemClickListener;
import app.ui.listener.LoopingPreparedListener;
import app.ui.listener.MediaScanListener;
import app.ui.listener.NoOpClickListener;
import app.ui.listener.NotifyAdapterRunnable;
import app.ui.listener.OpenBackgroundSelectClickListener;
import app.ui.listener.OpenTextEditClickListener;
import app.ui.listener.ShowStickerPanelClickListener;
import app.ui.listener.SilentDismissListener;
import app.ui.listener.StickerClickListener;
import app.ui.listener.StickerDownloadCallback;
import black.orange.background.changer.corner.util.ApiConfig;
import app.util.FfmpegLoader;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import okhttp3.ResponseBody;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class InsertBackgroundActivity extends AppCompatActivity implements FilterAdapter.FilterSelectListener {

    /**
     * Static flag that onResume checks and then clears. When it is true, the text image file is
     * added as a new sticker to commonStickerView on the next resume.
     */
    public static boolean textEditPending;
    /**
     * Set from the default display in onCreate and used to size and place the sticker frame and
     * video. Because they are static, they hold whatever values the last instance wrote.
     */
    public static int screenWidth = 0;
    public static int screenHeight = 0;
    public StickerAdapter stickerAdapter;
    public RelativeLayout effectPanel;
    public RelativeLayout stickerPanel;
    public HorizontalListView stickerList;
    public TabLayout stickerTabs;
    public FrameLayout stickerFrame;
    public FrameLayout mainLayout;
    public ArrayList<String> stickerFilePaths;
    public StickerView imageStickerView;
    public StickerView commonStickerView;
    public VideoView backgroundVideoView;
    public String backgroundVideoPath;
    /**
     * Unfiltered copy of the cut-out PNG. onFilterSelected always starts from a fresh copy of it,
     * so filters never stack.
     */
    public Bitmap originalBitmap;
    /**
     * Mutable working copy that the selected filter is applied to.
     */
    public Bitmap effectBitmap;
    public TextView dialogMessageText;
    public Button stickerDownloadArrow;
    public Button stickerButton;
    public ProgressDialog saveProgressDialog;
    /**
     * Result of the last saveBitmap call. An empty string marks a failed save and stops
     * SaveImageTask from starting video creation.
     */
    public String savedImagePath = "";
    /**
     * Shared by video creation and sticker download. Within this class it is created only in
     * createVideo, and StickerLoadTask dismisses it.
     */
    public Dialog processDialog;
    /**
     * Last directory entry that unzipStickers resolved, kept even when extraction then stops
     * because that folder already exists. StickerLoadTask lists the sticker files from it.
     */
    public File unzipDir;
    public StickerCategoryPOJO stickerCategory;
    public String stickerFolderName;
    public String stickerZipName;
    public MediaScannerConnection mediaScanner;
    public InterstitialAd interstitialAd;
    public Button backgroundButton;
    public Button textButton;
    public Button saveButton;
    public Button effectButton;
    public TextView dialogTitleText;
    public List<ThumbnailItem> effectItems;
    public HorizontalListView effectList;
    public FilterAdapter effectAdapter;
    /**
     * downloadStickerFile reports every progress step through this task, so it must be set before
     * a download starts.
     */
    public StickerDownloadTask downloadTask;

    static {
        // The photo filter processing runs in this native library, so it is loaded once when the
        // class loads, before any filter is built or applied.
        System.loadLibrary("NativeImageProcessor");
    }

    /**
     * The static helpers from here down to saveStickerZip let code outside the activity reach its
     * fields and methods. The setters return the value they stored.
     */
    public static void addStickerTabs(InsertBackgroundActivity activity, ArrayList list) {
        activity.addTabs(list);
    }

    public static String setStickerZipName(InsertBackgroundActivity activity, String name) {
        activity.stickerZipName = name;
        return name;
    }

    public static String setStickerFolderName(InsertBackgroundActivity activity, String name) {
        activity.stickerFolderName = name;
        return name;
    }

    public static String getStickerZipName(InsertBackgroundActivity activity) {
        return activity.stickerZipName;
    }

    public static String getStickerFolderName(InsertBackgroundActivity activity) {
        return activity.stickerFolderName;
    }

    public static String getBackgroundVideoPath(InsertBackgroundActivity activity) {
        return activity.backgroundVideoPath;
    }

    public static File getUnzipDir(InsertBackgroundActivity activity) {
        return activity.unzipDir;
    }

    /**
     * Requests a new interstitial ad. It relies on interstitialAd, which is created in onCreate
     * before the first call.
     */
    public static void loadInterstitialAd(InsertBackgroundActivity activity) {
        AdRequest adRequest = new AdRequest.Builder().build();
        activity.interstitialAd.loadAd(adRequest);
    }

    /**
     * Shows the interstitial only when one has finished loading; otherwise the call does nothing.
     */
    public static void showInterstitialAd(InsertBackgroundActivity activity) {
        if (activity.interstitialAd.isLoaded()) {
            activity.interstitialAd.show();
        }
    }

    /**
     * Forwards to downloadStickerFile, which does blocking stream reads and reports through
     * downloadTask, so it belongs on a background thread while that task runs.
     */
    public static void saveStickerZip(InsertBackgroundActivity activity, ResponseBody body, String filename) {
        activity.downloadStickerFile(body, filename);
    }

    /**
     * Renders the view into a new ARGB bitmap of its current size, painting the view's background
     * first or plain white when it has none. The view must already be laid out, because a zero
     * width or height makes createBitmap throw.
     */
    public static Bitmap getBitmapFromView(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Drawable background = view.getBackground();
        if (background != null) {
            background.draw(canvas);
        } else {
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return bitmap;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen size is read first because the sticker frame, the video offset and the static
        // fields below all depend on it.
        Display display = getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        screenHeight = display.getHeight();
        setContentView(R.layout.insert_background_activity);
        stickerCategory = new StickerCategoryPOJO();
        HorizontalListView listView = (HorizontalListView) findViewById(R.id.listview);
        effectList = (HorizontalListView) findViewById(R.id.listEffect);
        stickerList = (HorizontalListView) findViewById(R.id.listSticker);
        stickerTabs = (TabLayout) findViewById(R.id.tabs_sticker);
        stickerPanel = (RelativeLayout) findViewById(R.id.rl_sticker);
        effectPanel = (RelativeLayout) findViewById(R.id.rl_effect);
        stickerDownloadArrow = (Button) findViewById(R.id.iv_StickerDownloadArrow);
        stickerButton = (Button) findViewById(R.id.buttonSticker);
        backgroundButton = (Button) findViewById(R.id.buttonBackground);
        effectButton = (Button) findViewById(R.id.buttonEffect);
        textButton = (Button) findViewById(R.id.buttonText);
        saveButton = (Button) findViewById(R.id.buttonSave);
        stickerDownloadArrow.setVisibility(View.GONE);
        stickerPanel.setVisibility(View.GONE);
        effectPanel.setVisibility(View.GONE);
        stickerFrame = (FrameLayout) findViewById(R.id.frameLayoutSticker);
        imageStickerView = (StickerView) findViewById(R.id.stickerViewImage);
        commonStickerView = (StickerView) findViewById(R.id.stickerViewCommon);
        stickerFrame.setBackgroundColor(Color.TRANSPARENT);
        commonStickerView.setBackgroundColor(Color.TRANSPARENT);
        imageStickerView.setBackgroundColor(Color.TRANSPARENT);
        // keep a 640x480 aspect ratio for the sticker area
        stickerFrame.setLayoutParams(new FrameLayout.LayoutParams(screenWidth, screenWidth * 480 / 640));
        // The sticker frame and the video both start one tenth of the screen height from the top,
        // so they line up. On a 1080x1920 screen the frame is 1080x810, placed at y=192.
        stickerFrame.setY(screenHeight / 10);
        // The image sticker view gets the delete-only handler (true), and the common view gets the
        // other delete handler.
        setupStickerIcons(imageStickerView, true);
        setupStickerIcons(commonStickerView, false);
        stickerFrame.bringToFront();
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        // Ad events are handed to InsertAdCallback. The first interstitial is requested right
        // after the listener is attached.
        interstitialAd.setAdListener(new InsertAdCallback(this));
        loadInterstitialAd(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        ViewGroup.LayoutParams layoutParams = stickerButton.getLayoutParams();
        // Five buttons share the width, each a square of one fifth minus 20 px. For example, 1080
        // px gives 196 px squares.
        int buttonSize = widthPixels / 5 - 20;
        layoutParams.width = buttonSize;
        stickerButton.getLayoutParams().height = buttonSize;
        backgroundButton.getLayoutParams().width = buttonSize;
        backgroundButton.getLayoutParams().height = buttonSize;
        textButton.getLayoutParams().width = buttonSize;
        textButton.getLayoutParams().height = buttonSize;
        saveButton.getLayoutParams().width = buttonSize;
        saveButton.getLayoutParams().height = buttonSize;
        effectButton.getLayoutParams().width = buttonSize;
        effectButton.getLayoutParams().height = buttonSize;
        // Creates the output folder that SaveImageTask later names as the MP4 destination.
        new File(Environment.getExternalStorageDirectory() + File.separator + getString(R.string.folder_name)).mkdirs();
        // FFmpeg is loaded up front; createVideo loads it again just before running a command.
        FfmpegLoader.load(this);
        mainLayout = (FrameLayout) findViewById(R.id.layoutMain);
        backgroundVideoView = new VideoView(this);
        backgroundVideoView.setOnPreparedListener(new LoopingPreparedListener(this));
        backgroundVideoView.setOnClickListener(new NoOpClickListener(this));
        backgroundVideoView.setY(screenHeight / 10);
        // Fallback URI built from the package name and a raw resource id. It stays in use if
        // copying the bundled video below throws.
        backgroundVideoPath = "android.resource://" + getPackageName() + "/2131558400";
        // copy the bundled default video to storage and play it from there
        try {
            // The bundled raw video is written to the location built from the Q.a call.
            // backgroundVideoPath is then set to that same location, so playback uses the copy.
            String defaultVideoPath = String.valueOf(Q.a(this,
                    getString(R.string.download_folder_name) + File.separator + "Default", "v0.mp4"));
            FileOutputStream out = new FileOutputStream(defaultVideoPath);
            InputStream in = getResources().openRawResource(R.raw.v0);
            byte[] buffer = new byte[1024];
            try {
                int read;
                // Copies the video in 1 KB chunks until read returns -1 at the end of the stream.
                while ((read = in.read(buffer)) > 0) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            backgroundVideoPath = String.valueOf(Q.a(this,
                    getString(R.string.download_folder_name) + File.separator + "Default", "v0.mp4"));
        } catch (IOException ioException) {
            ioException.printStackTrace();
        }
        backgroundVideoView.setVideoURI(Uri.parse(backgroundVideoPath));
        backgroundVideoView.start();
        mainLayout.addView(backgroundVideoView);
        // addView places the new video view on top, so the sticker frame is raised again to stay
        // visible above the video.
        stickerFrame.bringToFront();
        effectItems = new ArrayList<>();
        effectAdapter = new FilterAdapter(this, effectItems, this);
        // The cut-out PNG must exist at this path, because decodeFile returns null when it cannot
        // read the file and copy on null throws. The copy gives a mutable ARGB_8888 bitmap that
        // filters can write into.
        originalBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png")
                .copy(Bitmap.Config.ARGB_8888, true);
        effectBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // At start the image sticker shows the unfiltered cut-out, decoded again from the same
        // file.
        replaceStickerBitmap(imageStickerView, BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png"));
        // The adapter is bound to effectItems now, while the list is still empty; populateEffects
        // fills it later.
        effectList.setAdapter(effectAdapter);
        effectButton.setOnClickListener(new EffectsClickListener(this));
        stickerButton.setOnClickListener(new StickerClickListener(this));
        stickerTabs.setOnTabSelectedListener(new InsertBackgroundTabListener(this));
        backgroundButton.setOnClickListener(new OpenBackgroundSelectClickListener(this));
        textButton.setOnClickListener(new OpenTextEditClickListener(this));
        saveButton.setOnClickListener(new ShowStickerPanelClickListener(this));
        stickerList.setOnItemClickListener(new InsertItemClickListener(this));
    }

    /**
     * Adds one tab per string, in list order. Duplicate strings give duplicate tabs, and an empty
     * list adds nothing.
     */
    public final void addTabs(ArrayList<String> str) {
        for (int i = 0; i < str.size(); i++) {
            TabLayout tabLayout = stickerTabs;
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(str.get(i));
            tabLayout.addTab(tab);
            stickerTabs.setTabTextColors(getResources().getColor(R.color.colorGray), getResources().getColor(R.color.colorPrimaryDark));
        }
    }

    /**
     * Runs inside StickerDownloadTask's background work. It streams the body into the File from
     * Q.a in 4 KB chunks and reports each step as (bytes so far, content length). After the last
     * write it sends (100, 100), which the task treats as done; a read or write error sends (-1,
     * -1). Errors while closing reach the outer catch and are only logged.
     */
    public final void downloadStickerFile(ResponseBody response, String filename) {
        try {
            File pictureFile = Q.a(InsertBackgroundActivity.this, getString(R.string.download_folder_name), filename);
            InputStream is = null;
            FileOutputStream os = null;

            try {
                is = response.byteStream();
                os = new FileOutputStream(pictureFile);

                byte[] fileReader = new byte[4096];
                // contentLength is -1 when the server sends no length. onProgressUpdate then skips
                // the percentage text.
                long fileSize = response.contentLength();

                int fileSizeDownloaded = 0;
                int read = 0;
                Log.d("kkkk", "File Size=" + fileSize);
                while ((read = is.read(fileReader)) != -1) {
                    os.write(fileReader, 0, read);
                    // The running total is an int, so it counts correctly only up to about 2 GB.
                    fileSizeDownloaded += read;
                    Pair<Integer, Long> p = new Pair<>(fileSizeDownloaded, fileSize);
                    downloadTask.publishDownloadProgress(p);
                    Log.d("kkkk", "Progress: " + fileSizeDownloaded + "/" + fileSize + " >>>> " + (float) fileSizeDownloaded / fileSize);
                }

                os.flush();
                Log.d("kkkk", pictureFile.getParent());
                Pair<Integer, Long> p = new Pair<>(100, (long) 100);
                downloadTask.publishDownloadProgress(p);
            } catch (IOException e) {
                e.printStackTrace();
                Pair<Integer, Long> p = new Pair<>(-1, (long) -1);
                downloadTask.publishDownloadProgress(p);
                Log.d("kkkk", "Failed to save the file!");
            } finally {
                if (is != null) is.close();
                if (os != null) os.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("kkkk", "Failed to save the file!");
        }
    }

    /**
     * Returns true if any network the system lists is in the CONNECTED state. A missing service or
     * a missing list gives false.
     */
    public boolean hasConnectedNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }

        NetworkInfo[] infoArray = manager.getAllNetworkInfo();
        if (infoArray == null) {
            return false;
        }

        for (NetworkInfo info : infoArray) {
            if (info.getState() == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }

    @TargetApi(Build.VERSION_CODES.M)
    public static boolean hasInternetCapability(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network activeNetwork = cm.getActiveNetwork();
            NetworkCapabilities nc = cm.getNetworkCapabilities(activeNetwork);
            return nc != null && nc.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Downloads a sticker zip file from the sticker server.
     *
     * @param zipFileName the name of the zip file requested from the API
     */
    public static void startStickerDownload(InsertBackgroundActivity activity, String zipFileName) {
        // Expects processDialog and dialogMessageText to be set already. The dialog is made
        // non-cancelable so the user cannot close it while the request runs.
        activity.processDialog.setCancelable(false);
        activity.processDialog.show();
        activity.dialogMessageText.setText("Loading..");
        // The base URL has the shape host.domain/rootFolder/apiFolder/Stickers/, built from
        // ApiConfig. The call is asynchronous, and its result goes to StickerDownloadCallback.
        RetrofitInterface service = RetrofitIntance.createService(RetrofitInterface.class, ApiConfig.host + "." + ApiConfig.domain + "/" + ApiConfig.rootFolder + "/" + ApiConfig.apiFolder + "/Stickers/");
        service.DownloadStickerZip(zipFileName).enqueue(new StickerDownloadCallback(activity));
    }

    /**
     * Decompresses the sticker zip file into the target directory.
     * Stops as soon as a folder entry that already exists is found.
     */
    public boolean unzipStickers(String zipPath, String targetDirectory) {

        // Returns true when all entries are read or extraction stops early. It returns false on
        // any IOException, including an entry that resolveZipEntry rejects. A file entry needs its
        // folder to exist already, so the zip must list each directory entry before its files;
        // otherwise opening the output throws. Files written before a failure stay on disk.
        try {
            FileInputStream fis = new FileInputStream(zipPath);
            ZipInputStream zin = new ZipInputStream(new BufferedInputStream(fis));
            ZipEntry ze = null;
            int size;
            byte[] buffer = new byte[1024];

            while ((ze = zin.getNextEntry()) != null) {
                String path = ze.getName();
                // Creating folder
                if (ze.isDirectory()) {
                    File unzipFile = resolveZipEntry(targetDirectory, path);
                    // unzipDir is set before the existence check, so it points at this folder in
                    // both cases. When the folder exists, the pack was unpacked before: the
                    // remaining entries are skipped and the method still returns true.
                    unzipDir = new File(unzipFile.getAbsolutePath());
                    if (new File(unzipFile.getAbsolutePath()).exists()) break;

                    System.out.println("----- > Unzipping to " + unzipFile.getAbsolutePath());
                    unzipFile.mkdirs();
                } else {
                    FileOutputStream fout = new FileOutputStream(resolveZipEntry(targetDirectory, path));

                    // reading and writing
                    while ((size = zin.read(buffer)) != -1) {
                        fout.write(buffer, 0, size);
                    }

                    fout.close();
                    // closeEntry after each file's data moves the stream on to the next entry.
                    zin.closeEntry();
                }

            }
            zin.close();
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("kkkk", "mUnpackZipFile: ", e);
            return false;
        }
        return true;
    }

    /**
     * Joins targetDirectory and the entry name without adding a separator, so targetDirectory must
     * end with one. For example, "/s/pack/" and "a/b.png" give "/s/pack/a/b.png". Any ".."
     * segment, split on / or \, is rejected. The canonical result must also start with the
     * canonical target path, or an IOException is thrown.
     */
    private static File resolveZipEntry(String targetDirectory, String entryName) throws IOException {
        for (String segment : entryName.split("[/\\\\]")) {
            if (segment.equals("..")) {
                throw new IOException("Zip entry outside target directory: " + entryName);
            }
        }
        File file = new File(targetDirectory + entryName);
        String basePath = new File(targetDirectory).getCanonicalPath();
        if (!file.getCanonicalPath().startsWith(basePath)) {
            throw new IOException("Zip entry outside target directory: " + entryName);
        }
        return file;
    }

    @Override
    public void onBackPressed() {
        // Asks for confirmation before leaving: NO dismisses, and YES goes to
        // FinishDialogListener. With cancelable set to false, neither the back key nor an outside
        // tap closes the dialog, so one of the two buttons must be pressed.
        AlertDialog confirmDialog = new AlertDialog.Builder(InsertBackgroundActivity.this).create();
        confirmDialog.setMessage("Discard Changes?");
        confirmDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "NO", new SilentDismissListener(this));
        confirmDialog.setButton(DialogInterface.BUTTON_POSITIVE, "YES", new FinishDialogListener(this));
        confirmDialog.show();
        confirmDialog.setCancelable(false);
    }

    /**
     * Requires an active network that reports connecting-or-connected, available and connected.
     * createVideo uses it only to decide whether to show the banner.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting() && connectivityManager.getActiveNetworkInfo().isAvailable() && connectivityManager.getActiveNetworkInfo().isConnected();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1515 with RESULT_OK is handled. The result intent must carry the
        // BackgroundVideoPath extra; that path replaces the playing video and becomes the source
        // for later video creation.
        if (resultCode == RESULT_OK && requestCode == 1515) {
            backgroundVideoPath = data.getStringExtra("BackgroundVideoPath");
            backgroundVideoView.setVideoURI(Uri.parse(backgroundVideoPath));
            backgroundVideoView.start();
        }
    }

    /**
     * Clears every sticker from the view first, so the view ends up holding just this one bitmap
     * and any earlier sticker and its placement are dropped. setStickerDrawable, by contrast, adds
     * without clearing.
     */
    public void replaceStickerBitmap(StickerView stickerView, Bitmap bitmap) {
        stickerView.clearStickers();

        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(drawable));
    }

    /**
     * Shows a non-cancelable dialog, with a banner only when isNetworkAvailable is true, and then
     * starts an FFmpeg command that blends the background video and the captured image into
     * finalAbsolutePath. processDialog is replaced on each call. FfmpegVideoCallback receives the
     * command list and the output path.
     */
    public void createVideo(String backgroundVideoPath, String captureImage, String finalAbsolutePath, int width, int height, int duration) {

        processDialog = new Dialog(this);
        processDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        processDialog.setCanceledOnTouchOutside(false);
        processDialog.setCancelable(false);
        processDialog.setContentView(R.layout.dialog_proccess);
        LinearLayout RL_ads = (LinearLayout) processDialog.findViewById(R.id.rl_ads);

        dialogTitleText = (TextView) processDialog.findViewById(R.id.dialog_title);
        dialogTitleText.setText("Craete Video");

        if (isNetworkAvailable()) {
            RL_ads.setVisibility(View.VISIBLE);
            AdView mAdView = (AdView) processDialog.findViewById(R.id.create_video_google_ad_banner);
            AdRequest adRequest = new AdRequest.Builder().build();
            mAdView.loadAd(adRequest);
        }
        processDialog.show();
        processDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // overlay the captured image on the background video, both scaled to width x height
        String FFMPEG_INPUT_IMAGE_CONFIG = "-i %1$s -r %2$d -i %3$s -filter_complex nullsrc=size=%5$dx%6$d[base];"
                + "[0:v]setpts=PTS-STARTPTS,scale=%5$dx%6$d[upper0];"
                + "[1:v]setpts=PTS-STARTPTS,scale=%5$dx%6$d[upper1];"
                + "[base][upper0]overlay=shortest=1:x=0:y=0[temp0];"
                + "[temp0][upper1]overlay=shortest=0:x=0:y=0"
                + " -vcodec mpeg4 -preset ultrafast -q:v 1 -strict experimental "
                + "%4$s";
        // The placeholders are positional: 1 is the video, 2 is the frame rate given to the image
        // input (the duration argument), 3 the image, 4 the output, and 5 and 6 the width and
        // height. SaveImageTask's values yield -r 24 and scale=640x480. The command is split on
        // single spaces, so a path containing a space would be broken into separate arguments.
        String[] commands = String.format(Locale.US, FFMPEG_INPUT_IMAGE_CONFIG, backgroundVideoPath, duration, captureImage, finalAbsolutePath, width, height).split(" ");
        ArrayList<String[]> commandsList = new ArrayList<>();
        commandsList.add(commands);
        try {
            String message = "";
            for (String s : commandsList.get(0)) {
                message += s;
            }
            FfmpegLoader.load(this);
            // execute throws FFmpegCommandAlreadyRunningException when another command is running,
            // and in that case no new encoding starts.
            FfmpegLoader.ffmpeg.execute(commandsList.get(0), new FfmpegVideoCallback(this, commandsList, finalAbsolutePath));
        } catch (FFmpegCommandAlreadyRunningException alreadyRunning) {
        }
    }

    /**
     * Saves the bitmap off the UI thread and, if that worked, starts video creation. It must be
     * constructed on the UI thread, because the constructor shows the progress dialog.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, Void> {
        public Bitmap imageBitmap;

        public SaveImageTask(Bitmap bitmap, boolean isCaptureCreated) {
            this.imageBitmap = bitmap;
            saveProgressDialog = new ProgressDialog(InsertBackgroundActivity.this);
            saveProgressDialog.setMessage("Saving..");
            saveProgressDialog.show();
        }

        @Override
        public Void doInBackground(Void... sUrl) {
            // saveBitmap overwrites the cut-out PNG that createVideo then reads as the overlay
            // image.
            savedImagePath = saveBitmap(imageBitmap);
            return null;
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            saveProgressDialog.dismiss();
            if (!savedImagePath.equals("")) {
                Calendar mCalendar = Calendar.getInstance();
                // MONTH is zero-based. formatInt adds no zero padding.
                String finalVideoName = "Video_" + formatInt(mCalendar.get(Calendar.MONTH)) + formatInt(mCalendar.get(Calendar.DAY_OF_MONTH)) + formatInt(mCalendar.get(Calendar.YEAR)) + formatInt(mCalendar.get(Calendar.HOUR_OF_DAY)) + formatInt(mCalendar.get(Calendar.MINUTE)) + formatInt(mCalendar.get(Calendar.SECOND));
                // Because the name parts are unpadded, month index 1 with day 12 and month index
                // 11 with day 2 both begin "Video_112". The 640x480 size matches the sticker
                // frame's ratio, and 24 becomes the image input's frame rate.
                createVideo(backgroundVideoPath, Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png", Environment.getExternalStorageDirectory() + "/" + getString(R.string.folder_name) + "/" + finalVideoName + ".mp4", 640, 480, 24);
            }
        }
    }

    /**
     * Runs downloadStickerFile on a background thread with the response body, and progress pairs
     * come back on the UI thread in onProgressUpdate. The zip name must be set through
     * setStickerZipName before execute.
     */
    public class StickerDownloadTask extends AsyncTask<ResponseBody, Pair<Integer, Long>, String> {
        @Override
        public String doInBackground(ResponseBody... params) {
            downloadStickerFile(params[0], getStickerZipName(InsertBackgroundActivity.this));
            return null;
        }

        @Override
        public void onProgressUpdate(Pair<Integer, Long>... values) {
            Log.d("API123", values[0].second + " ");
            if (values[0].first == 100)
                (new StickerLoadTask()).execute();
            if (values[0].second > 0) {
                double currentProgress = (values[0].first);
                double totalProgress = values[0].second;
                int progressPercent = (int) (currentProgress / totalProgress * 100);
                dialogMessageText.setText("Downloading.. " + progressPercent + "%");
            }
            if (values[0].first == -1) {
                Toast.makeText(getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
            }

        }

        /**
         * publishProgress is protected in AsyncTask. This wrapper lets the activity's
         * downloadStickerFile, running inside doInBackground, post its progress.
         */
        public void publishDownloadProgress(Pair<Integer, Long> p) {
            this.publishProgress(p);
        }

        @Override
        public void onPostExecute(String result) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // dialogTitleText must already be set; within this class only createVideo assigns it.
            dialogTitleText.setText("Download Sticker");
        }
    }

    /**
     * Unpacks the downloaded zip in the background and then fills the sticker strip on the UI
     * thread. isStickerLoaded carries the unzip result from one step to the other.
     */
    private class StickerLoadTask extends AsyncTask<Void, Void, Void> {
        private Boolean isStickerLoaded = false;

        StickerLoadTask() {
        }

        @Override
        public Void doInBackground(Void... sUrl) {
            String zipFilePath = Q.e(getString(R.string.download_folder_name)) + File.separator + getStickerZipName(InsertBackgroundActivity.this);
            String dir = "";

            dir += getString(R.string.download_folder_name);
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
            String cacheDir;
            // The zip path and the extraction base both come from Q.e. When Q.e() is false, the
            // app's private files directory becomes the base instead.
            if (Q.e()) {
                cacheDir = Q.e(dir) + File.separator;
            } else {
                cacheDir = InsertBackgroundActivity.this.getFilesDir().getPath() + File.separator;
            }

            File temDir = TextUtils.isEmpty(cacheDir) ? null : new File(cacheDir);
            // The target ends with a separator because resolveZipEntry appends entry names
            // directly. Stickers are extracted under the folder named by stickerFolderName.
            isStickerLoaded = unzipStickers(zipFilePath, temDir + File.separator + getStickerFolderName(InsertBackgroundActivity.this) + File.separator);
            return null;

        }

        @Override
        public void onPreExecute() {
            isStickerLoaded = false;
            dialogMessageText.setText("processing..");
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);

            // The dialog closes whether or not unpacking worked. On failure, a message dialog
            // takes the place of the list update.
            processDialog.dismiss();
            if (!isStickerLoaded || getUnzipDir(InsertBackgroundActivity.this) == null) {
                showMessageDialog(InsertBackgroundActivity.this, "Sticker pack could not be opened.");
                return;
            }
            isStickerLoaded = true;
            stickerFilePaths = new ArrayList<>();

            // This relies on unzipStickers having set unzipDir from a directory entry in the zip.
            // Without one, unzipDir keeps its earlier value, or stays null and the message shows.
            File file[] = getUnzipDir(InsertBackgroundActivity.this).listFiles();
            // listFiles returns files in no guaranteed order, so the order of stickers in the
            // strip follows the file system.
            for (int i = 0; i < file.length; i++) {
                stickerFilePaths.add(file[i] + "");
            }

            // Each load creates a new adapter, which replaces the previous pack's list.
            stickerAdapter = new StickerAdapter(InsertBackgroundActivity.this, stickerFilePaths);
            stickerList.setAdapter(stickerAdapter);
            stickerList.setVisibility(View.VISIBLE);
            stickerDownloadArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Backs the horizontal sticker strip with file paths. Only getCount and getView use the data:
     * getItem returns null and every id is 0, so the position is the only key into filePaths.
     */
    public class StickerAdapter extends BaseAdapter {
        public ArrayList<String> filePaths;
        public Context mContext;

        public StickerAdapter(Context c, ArrayList<String> filePaths) {
            this.filePaths = filePaths;
            mContext = c;
        }

        @Override
        public int getCount() {
            return filePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // inflate a new item view for each sticker path
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView imageView;
            View view = getLayoutInflater().inflate(R.layout.sticker_item, parent, false);
            imageView = (ImageView) view.findViewById(R.id.imageFrame);
            String[] temp = filePaths.get(position).split("/");
            // Glide shows the placeholder both while loading and on error, and skips its disk
            // cache, so a file downloaded again under the same path is read fresh.
            Glide.with(mContext).load(filePaths.get(position)).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);

            return view;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is restarted on every resume.
        backgroundVideoView.start();
        try {
            SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
            boolean backFromTextEdit = sp.getBoolean("edit_text", false);


            // When the flag is set, the text image from external storage is added on top of any
            // existing text stickers rather than replacing them, and the edit_text preference is
            // cleared. The flag is then reset in every case, and any exception is swallowed so the
            // resume continues.
            if (textEditPending) {
                Bitmap bitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_text_tai.png");
                setStickerDrawable(commonStickerView, bitmap);
                SharedPreferences.Editor editor = sp.edit();
                editor.putBoolean("edit_text", false);
                editor.apply();
            }
            textEditPending = false;
        } catch (Exception e) {
        }
    }

    /**
     * Writes the bitmap as a PNG to the fixed cut-out path, overwriting that file, and then asks
     * for a media scan of it. It returns the path, or "" if opening, compressing or closing fails.
     * PNG is lossless, so the quality value 100 has no effect.
     */
    public String saveBitmap(Bitmap bmp) {
        File file = new File(Environment.getExternalStorageDirectory(), "/temporary_new_cut_out_tai.png");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            try {
                bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.flush();
                fos.close();
                scanMediaFile(file.toString());
                return file.toString();
            } catch (Exception e) {
                e.printStackTrace();
                fos.close();
                return "";
            }
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    /**
     * Static so that the tasks and other classes can show a single-button message dialog; OK
     * dismisses it through DismissClickListener.
     */
    public static void showMessageDialog(Context context, String message) {
        AlertDialog messageDialog = new AlertDialog.Builder(context).create();
        messageDialog.setMessage(message);
        messageDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DismissClickListener());
        messageDialog.show();
    }

    /**
     * Each call makes a new connection and keeps it in mediaScanner; MediaScanListener receives
     * the path to scan.
     */
    public void scanMediaFile(String path) {
        mediaScanner = new MediaScannerConnection(this, new MediaScanListener(this, path));
        mediaScanner.connect();
    }

    /**
     * Plain decimal text with no padding, so 5 gives "5", not "05".
     */
    public String formatInt(int number) {
        return String.valueOf(number);
    }

    /**
     * Makes the base thumbnail from the given bitmap scaled to 200x200, or from the thumb_effect
     * resource when the bitmap is null, and returns early if neither decodes. effectItems is
     * cleared so a second call rebuilds the list instead of appending to it. A Normal entry comes
     * first, then one entry per filter below.
     */
    public void populateEffects(Bitmap bitmap) {
        Bitmap thumbItem;
        if (bitmap == null) {
            thumbItem = BitmapFactory.decodeResource(getResources(), R.drawable.thumb_effect);
        } else {
            thumbItem = Bitmap.createScaledBitmap(bitmap, 200, 200, false);
        }
        if (thumbItem == null) {
            return;
        }

        ThumbnailsManager.clearThumbs();
        effectItems.clear();

        ThumbnailItem normal = new ThumbnailItem();
        normal.image = thumbItem;
        normal.filterName = "Normal";
        ThumbnailsManager.addThumb(normal);

        // filter에 대한 인스턴스가 아래 리스트에 추가됩니다.
        List<Filter> filters = new ArrayList<>();

        // Each tone curve maps input levels to output levels on 0–255. Every curve here starts at
        // (0,0) and ends at (255,255), so pure black and pure white stay fixed; for example, the
        // Struck master curve lowers 80 to 43.
        final Point[] curveStruckMaster = {new Point(0, 0), new Point(80, 43), new Point(149, 102), new Point(201, 173), new Point(255, 255)};
        final Point[] curveStruckRed = {new Point(0, 0), new Point(125, 147), new Point(177, 199), new Point(213, 228), new Point(255, 255)};
        final Point[] curveStruckGreen = {new Point(0, 0), new Point(57, 76), new Point(103, 130), new Point(167, 192), new Point(211, 229), new Point(255, 255)};
        final Point[] curveStruckBlue = {new Point(0, 0), new Point(38, 62), new Point(75, 112), new Point(116, 158), new Point(171, 204), new Point(212, 233), new Point(255, 255)};

        Filter eStruck = new Filter();
        eStruck.setName(getString(R.string.struck));
        ToneCurveSubFilter struckCurve = new ToneCurveSubFilter(curveStruckMaster, curveStruckRed, curveStruckGreen, curveStruckBlue);
        eStruck.addSubFilter(struckCurve);
        filters.add(eStruck);

        final Point[] curveClarendonMaster = {new Point(0, 0), new Point(56, 68), new Point(196, 206), new Point(255, 255)};
        final Point[] curveClarendonRed = {new Point(0, 0), new Point(46, 77), new Point(160, 200), new Point(255, 255)};
        final Point[] curveClarendonGreen = {new Point(0, 0), new Point(33, 86), new Point(126, 220), new Point(255, 255)};

        Filter eClarendon = new Filter(getString(R.string.clarendon));
        ContrastSubFilter eBrClClarendon = new ContrastSubFilter(1.5f);
        eClarendon.addSubFilter(eBrClClarendon);
        BrightnessSubFilter eHgClClarendon = new BrightnessSubFilter(-10);
        eClarendon.addSubFilter(eHgClClarendon);
        // The four curve arrays go in by position, so the variable names do not decide the
        // channel: the first slot gets null and the array named Master takes the second.
        ToneCurveSubFilter cClarendon = new ToneCurveSubFilter(null, curveClarendonMaster, curveClarendonRed, curveClarendonGreen);
        eClarendon.addSubFilter(cClarendon);
        filters.add(eClarendon);

        Filter eMars = new Filter(getString(R.string.mars));
        ContrastSubFilter eBrClMars = new ContrastSubFilter(1.5f);
        eMars.addSubFilter(eBrClMars);
        BrightnessSubFilter eHgClMars = new BrightnessSubFilter(10);
        eMars.addSubFilter(eHgClMars);
        filters.add(eMars);

        final Point[] curveAmazonMaster = {new Point(0, 0), new Point(11, 40), new Point(36, 99), new Point(86, 151), new Point(167, 209), new Point(255, 255)};
        Filter eAmazon = new Filter(getString(R.string.amazon));
        ContrastSubFilter eBrClAmazon = new ContrastSubFilter(1.2f);
        eAmazon.addSubFilter(eBrClAmazon);
        // Amazon's single curve goes in the fourth slot, after three nulls; Lime below does the
        // same.
        ToneCurveSubFilter cAmazon = new ToneCurveSubFilter(null, null, null, curveAmazonMaster);
        eAmazon.addSubFilter(cAmazon);
        filters.add(eAmazon);

        final Point[] curveStarlitMaster = {new Point(0, 0), new Point(34, 6),
                new Point(69, 23), new Point(100, 58), new Point(150, 154), new Point(176, 196),
                new Point(207, 233), new Point(255, 255)};
        Filter eStarlit = new Filter();
        eStarlit.setName(getString(R.string.starlit));
        ToneCurveSubFilter cStarlit = new ToneCurveSubFilter(curveStarlitMaster, null, null, null);
        eStarlit.addSubFilter(cStarlit);
        filters.add(eStarlit);

        final Point[] curveWhisperMaster = {new Point(0, 0), new Point(174, 109), new Point(255, 255)};
        final Point[] curveWhisperRed = {new Point(0, 0), new Point(70, 114), new Point(157, 145), new Point(255, 255)};
        final Point[] curveWhisperGreen = {new Point(0, 0), new Point(109, 138), new Point(255, 255)};
        final Point[] curveWhisperBlue = {new Point(0, 0), new Point(113, 152), new Point(255, 255)};

        Filter eWhisper = new Filter();
        eWhisper.setName(getString(R.string.whisper));
        ContrastSubFilter eBrClWhisper = new ContrastSubFilter(1.5f);
        eWhisper.addSubFilter(eBrClWhisper);
        ToneCurveSubFilter cWhisper = new ToneCurveSubFilter(curveWhisperMaster, curveWhisperRed, curveWhisperGreen, curveWhisperBlue);
        eWhisper.addSubFilter(cWhisper);
        filters.add(eWhisper);

        final Point[] curveLimeMaster = {new Point(0, 0), new Point(165, 114),
                new Point(255, 255)};
        Filter eLime = new Filter();
        eLime.setName(getString(R.string.lime));
        ToneCurveSubFilter cLime = new ToneCurveSubFilter(null, null, null, curveLimeMaster);
        eLime.addSubFilter(cLime);
        filters.add(eLime);

        final Point[] curveBluemessMaster = {new Point(0, 0), new Point(86, 34),
                new Point(117, 41), new Point(146, 80),
                new Point(170, 151), new Point(200, 214), new Point(225, 242), new Point(255, 255)};
        Filter eBluemess = new Filter();
        eBluemess.setName(getString(R.string.bluemess));
        ToneCurveSubFilter cBluemess = new ToneCurveSubFilter(null, curveBluemessMaster, null, null);
        eBluemess.addSubFilter(cBluemess);
        BrightnessSubFilter eHgClBluemess = new BrightnessSubFilter(30);
        eBluemess.addSubFilter(eHgClBluemess);
        ContrastSubFilter eBrClBluemess = new ContrastSubFilter(1.0f);
        eBluemess.addSubFilter(eBrClBluemess);
        filters.add(eBluemess);

        Filter eAdele = new Filter(getString(R.string.adele));
        SaturationSubfilter eHsClAdele = new SaturationSubfilter(-100f);
        eAdele.addSubFilter(eHsClAdele);
        filters.add(eAdele);


        Filter eCruz = new Filter(getString(R.string.cruz));
        SaturationSubfilter eHsClCruz = new SaturationSubfilter(-100f);
        eCruz.addSubFilter(eHsClCruz);
        ContrastSubFilter eBrClCruz = new ContrastSubFilter(1.3f);
        eCruz.addSubFilter(eBrClCruz);
        BrightnessSubFilter eHgClCruz = new BrightnessSubFilter(20);
        eCruz.addSubFilter(eHgClCruz);
        filters.add(eCruz);

        Filter eMetropolis = new Filter(getString(R.string.metropolis));
        SaturationSubfilter eHsClMetropolis = new SaturationSubfilter(-1f);
        eMetropolis.addSubFilter(eHsClMetropolis);
        ContrastSubFilter eBrClMetropolis = new ContrastSubFilter(1.7f);
        eMetropolis.addSubFilter(eBrClMetropolis);
        BrightnessSubFilter eHgClMetropolis = new BrightnessSubFilter(70);
        eMetropolis.addSubFilter(eHgClMetropolis);
        filters.add(eMetropolis);

        // Adele is saturation -100 alone. Cruz adds contrast 1.3 and brightness 20 to that. Audrey
        // repeats Cruz's three sub-filters and adds a curve in the second slot.
        Filter eAudrey = new Filter(getString(R.string.audrey));
        final Point[] curveAudreyMaster = {new Point(0, 0), new Point(124, 138), new Point(255, 255)};
        SaturationSubfilter eHsClAudrey = new SaturationSubfilter(-100f);
        eAudrey.addSubFilter(eHsClAudrey);
        ContrastSubFilter eBrClAudrey = new ContrastSubFilter(1.3f);
        eAudrey.addSubFilter(eBrClAudrey);
        BrightnessSubFilter eHgClAudrey = new BrightnessSubFilter(20);
        eAudrey.addSubFilter(eHgClAudrey);
        ToneCurveSubFilter cAudrey = new ToneCurveSubFilter(null, curveAudreyMaster, null, null);
        eAudrey.addSubFilter(cAudrey);
        filters.add(eAudrey);

        // The list holds twelve filters, so together with Normal the manager gets thirteen
        // thumbnails. All of them share the same thumbItem bitmap until the loop below rescales
        // each one.
        for (Filter filter : filters) {
            ThumbnailItem item = new ThumbnailItem();
            item.image = thumbItem;
            item.filter = filter;
            item.filterName = filter.getName();
            ThumbnailsManager.addThumb(item);
        }

        List<ThumbnailItem> items = effectItems;

        for (ThumbnailItem item : ThumbnailsManager.filterThumbs) {
            // Each thumb is scaled to the library's thumbnail_size dimension, its filter is then
            // applied, and the result is stored back on the item before it joins processedThumbs.
            float px = getResources().getDimension(com.zomato.photofilters.R.dimen.thumbnail_size);
            item.image = Bitmap.createScaledBitmap(item.image, (int) px, (int) px, false);
            item.image = item.filter.processFilter(item.image);
            ThumbnailsManager.processedThumbs.add(item);
        }

        items.addAll(ThumbnailsManager.processedThumbs);

        // The adapter refresh is posted to the UI thread, so this method may run on a worker
        // thread.
        runOnUiThread(new NotifyAdapterRunnable(this));
    }

    @Override
    public void onFilterSelected(Filter filter) {
        effectBitmap = originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        replaceStickerBitmap(imageStickerView, filter.processFilter(effectBitmap));
        effectBitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    /**
     * Puts four handle icons on the view in the order delete, edit, flip, duplicate, each built
     * with its own int argument. isBackground changes only the delete handler's operation:
     * DeleteOnlyStickerOperation when true, DeleteStickerOperation otherwise, both with the same
     * icon.
     */
    public void setupStickerIcons(StickerView stickerView, boolean isBackground) {
        RoundHandleSticker deleteStickerIcon;
        if (isBackground) {
            deleteStickerIcon = new RoundHandleSticker(ContextCompat.getDrawable(this, R.drawable.ic_sticker_delete), 0);
            deleteStickerIcon.listener = new DeleteOnlyStickerOperation();
        } else {
            deleteStickerIcon = new RoundHandleSticker(ContextCompat.getDrawable(this, R.drawable.ic_sticker_delete), 0);
            deleteStickerIcon.listener = new DeleteStickerOperation();
        }

        RoundHandleSticker editStickerIcon = new RoundHandleSticker(ContextCompat.getDrawable(this, R.drawable.ic_sticker_rotate), 3);
        editStickerIcon.listener = new EditStickerOperation();

        RoundHandleSticker flipStickerIcon = new RoundHandleSticker(ContextCompat.getDrawable(this, R.drawable.ic_sticker_flip), 1);
        flipStickerIcon.listener = new FlipStickerOperation();

        RoundHandleSticker duplicateStickerIcon = new RoundHandleSticker(ContextCompat.getDrawable(this, R.drawable.ic_sticker_multi), 2);
        duplicateStickerIcon.listener = new DuplicateStickerOperation();

        stickerView.setIcons(Arrays.asList(new RoundHandleSticker[]{deleteStickerIcon, editStickerIcon, flipStickerIcon, duplicateStickerIcon}));
    }

    /**
     * Adds a sticker without clearing, so earlier stickers stay. onResume uses this for text, so
     * each text edit adds another sticker.
     */
    public void setStickerDrawable(StickerView stickerView, Bitmap bitmap) {
        BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
        stickerView.addSticker(new DrawableSticker(drawable));
    }
}
