/*
 * Plays the video whose path comes in the "Path" extra and offers ways to share it. onCreate
 * builds a circular menu of five share buttons around the share FAB, attaches a listener to each,
 * and prepares the VideoView with a thumbnail background and player listeners. shareVideo and
 * shareToApp send the same text and FileProvider URI; shareToApp targets one package, or opens
 * that package's store page when it is not installed. handler is shared with progressRunnable,
 * whose callbacks are removed on back press. onProgressChanged seeks when the user drags the seek
 * bar and shows the new position through formatDuration.
 */
package black.orange.background.changer.corner.ui.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import black.orange.background.changer.corner.R;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

import app.ui.listener.SharePlayerPreparedListener;
import app.ui.listener.SharePlayerErrorListener;
import app.ui.listener.SharePlayerCompletionListener;
import app.ui.listener.ShareProgressRunnable;
import app.ui.listener.SharePlayClickListener;
import app.ui.listener.ShareBackClickListener;
import app.ui.listener.ShareClickListener;
import app.ui.listener.ShareInstagramClickListener;
import app.ui.listener.CreationShareTwitterClickListener;
import app.ui.listener.CreationShareFacebookClickListener;
import app.ui.listener.CreationShareWhatsAppClickListener;
import app.ui.listener.DeleteVideoClickListener;
import app.animation.ShareMenuAnimator;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

@SuppressLint("NewApi")
public class Share_Activity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    public int playPosition = 0;

    public ImageView backButton, deleteButton, previewButton;
    public BitmapDrawable videoThumbnail;
    public VideoView videoView;
    public Context context;
    public FrameLayout videoContainer;
    /**
     * Main-thread handler; onBackPressed removes progressRunnable from it.
     */
    public Handler handler = new Handler();
    public ProgressDialog progressDialog = null;
    public StartAppAd startAppAd = new StartAppAd(this);
    public SeekBar seekBar;
    /**
     * Text sent with every share: the app name, a credit line and a store link built from the
     * package name.
     */
    public String shareText, videoPath;
    public TextView seekLeftText, seekRightText;
    /**
     * FileProvider content URI for videoPath, which receiving apps get instead of the raw path.
     */
    public Uri shareUri;

    /**
     * Pauses and suspends playback only while the video is playing, and removes pending progress
     * callbacks before leaving so that they stop running after finish.
     */
    @Override
    public void onBackPressed() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.suspend();
        }
        try {
            handler.removeCallbacks(progressRunnable);
        } catch (Exception e) {
        }
        super.onBackPressed();
        startAppAd.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("", "==Video View ==");
        // The path is required, because it is used for the FileProvider URI, the video source and
        // the thumbnail, and a missing extra makes new File throw.
        videoPath = getIntent().getStringExtra("Path");
        setContentView(R.layout.share_activity);

        StartAppSDK.init(this, getString(R.string.ApplicationID), false);
        StartAppAd.disableSplash();

        backButton = (ImageView) findViewById(R.id.img_back);
        deleteButton = (ImageView) findViewById(R.id.iv_delete);

        shareText = getResources().getString(R.string.app_name) + " Create By Demo Studio : " + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName();
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());

        shareUri = FileProvider.getUriForFile(this, "black.orange.background.changer.corner", new File(videoPath));
        backButton.setOnClickListener(new ShareBackClickListener(this));

        FloatingActionButton rightLowerButton = (FloatingActionButton) findViewById(R.id.fab_share);
        // Each sub-button is 100 by 100 pixels.
        FrameLayout.LayoutParams starParams = new FrameLayout.LayoutParams(100, 100, 0);
        // One builder is reused; each setContentView followed by build makes a new button around
        // that icon.
        SubActionButton.Builder star = new SubActionButton.Builder(this);
        star.setTheme(SubActionButton.THEME_LIGHTER);
        star.setLayoutParams(starParams);

        ImageView instagram = new ImageView(this);
        ImageView twitter = new ImageView(this);
        ImageView facebook = new ImageView(this);
        ImageView whatsapp = new ImageView(this);
        ImageView more_app = new ImageView(this);

        instagram.setImageDrawable(getResources().getDrawable(R.drawable.ic_instagram));
        twitter.setImageDrawable(getResources().getDrawable(R.drawable.ic_twitter));
        facebook.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook));
        whatsapp.setImageDrawable(getResources().getDrawable(R.drawable.ic_whatsapp));
        more_app.setImageDrawable(getResources().getDrawable(R.drawable.ic_more));

        ArrayList<FloatingActionMenu.Item> items = new ArrayList<>();

        int radius = getResources().getDimensionPixelSize(R.dimen.action_menu_radius);

        new DefaultAnimationHandler();
        ShareMenuAnimator atomMenu = new ShareMenuAnimator();

        star.setContentView(more_app);
        SubActionButton moreapp = star.build();
        // Items are laid out along the arc in list order: more, Twitter, Facebook, WhatsApp,
        // Instagram.
        items.add(new FloatingActionMenu.Item(moreapp, 0, 0));

        star.setContentView(twitter);
        SubActionButton twit = star.build();
        items.add(new FloatingActionMenu.Item(twit, 0, 0));

        star.setContentView(facebook);
        SubActionButton fb = star.build();
        items.add(new FloatingActionMenu.Item(fb, 0, 0));

        star.setContentView(whatsapp);
        SubActionButton what = star.build();
        items.add(new FloatingActionMenu.Item(what, 0, 0));

        star.setContentView(instagram);
        SubActionButton insta = star.build();
        items.add(new FloatingActionMenu.Item(insta, 0, 0));

        // The arc runs from 0 to -180 degrees at the radius from resources, animated by
        // ShareMenuAnimator.
        new FloatingActionMenu(rightLowerButton, 0, -180, radius, items, atomMenu, true);
        // Click listeners go on the icon ImageViews, not on the SubActionButtons that wrap them.
        more_app.setOnClickListener(new ShareClickListener(this));

        instagram.setOnClickListener(new ShareInstagramClickListener(this));
        twitter.setOnClickListener(new CreationShareTwitterClickListener(this));
        facebook.setOnClickListener(new CreationShareFacebookClickListener(this));
        whatsapp.setOnClickListener(new CreationShareWhatsAppClickListener(this));
        deleteButton.setOnClickListener(new DeleteVideoClickListener(this));

        context = Share_Activity.this;
        videoContainer = findViewById(R.id.VideoViewRelative);
        // The container and the preview button share one listener instance.
        videoContainer.setOnClickListener(previewClickListener);
        videoView = findViewById(R.id.vvScreen);
        previewButton = findViewById(R.id.ivBtnPreview);
        previewButton.setOnClickListener(previewClickListener);
        seekBar = findViewById(R.id.seekVideo);
        seekBar.setOnSeekBarChangeListener(this);
        seekLeftText = findViewById(R.id.tvSeekLeft);
        seekRightText = findViewById(R.id.tvSeekRight);
        videoView.setVideoPath(videoPath);
        // The thumbnail shows as the video view's background before playback starts.
        videoThumbnail = new BitmapDrawable(ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.MINI_KIND));
        videoView.setBackgroundDrawable(videoThumbnail);

        videoView.setOnPreparedListener(new SharePlayerPreparedListener(this));
        videoView.setOnErrorListener(new SharePlayerErrorListener(this));
        videoView.setOnCompletionListener(new SharePlayerCompletionListener(this));
    }

    @Override
    public void onDestroy() {
        this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Sends the text and the video together to whatever app the user picks in the chooser.
     */
    public final void shareVideo() {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
        startActivity(Intent.createChooser(shareIntent, "Share"));
    }

    /**
     * Field initialisers run before onCreate, so these listeners receive the activity before its
     * views are looked up.
     */
    public View.OnClickListener previewClickListener = new SharePlayClickListener(this);

    public Runnable progressRunnable = new ShareProgressRunnable(this);

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Only drags by the user seek the video. progress is used as milliseconds and is shown in the
     * left label.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                seekLeftText.setText(formatDuration(progress));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Formats milliseconds as minutes:seconds, and minutes are not wrapped at 60. For example,
     * 125000 gives 2 minutes and 125 - 120 = 5 seconds, so "02:05", and 3700000 gives "61:40".
     */
    public static String formatDuration(long duration) throws ParseException {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration))
        );
    }

    /**
     * Uses the package manager lookup to decide: if pkgName is installed, shares to it through a
     * chooser limited to that package; otherwise opens its store page with ACTION_VIEW.
     */
    public void shareToApp(String pkgName) {

        boolean isAppInstalled = true;
        PackageManager pm = getPackageManager();

        try {
            pm.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            isAppInstalled = false;
        }

        if (isAppInstalled) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
            shareIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
            shareIntent.setPackage(pkgName);
            startActivity(Intent.createChooser(shareIntent, "Share"));
        } else {
            String uri = "https://play.google.com/store/apps/details?id=" + pkgName;
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(uri));
            startActivity(intent);
        }
    }

}
