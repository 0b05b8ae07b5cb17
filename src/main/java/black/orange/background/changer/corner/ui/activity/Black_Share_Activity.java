/*
 * Plays back a finished video from a file path passed in the launching intent and offers ways to
 * share it. onCreate builds the file's content URI and the share text once, loads a banner and an
 * interstitial ad, and wires a circular floating menu whose sub buttons hand this activity to
 * share listeners. It also prepares the VideoView with a thumbnail background and prepared, error
 * and completion listeners. Playback progress is driven by a Handler posting a progress runnable
 * that also receives this activity, while user drags on the seek bar seek the video and update the
 * elapsed-time label. Sharing goes through shareVideo for a system chooser or shareToApp for one
 * target package, and both send the same text and URI.
 */
package black.orange.background.changer.corner.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.media.ThumbnailUtils;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;
import com.oguzdev.circularfloatingactionmenu.library.animation.DefaultAnimationHandler;

import app.animation.ShareMenuAnimator;
import app.ui.listener.ShareTwitterClickListener;
import app.ui.listener.ShareFacebookClickListener;
import app.ui.listener.ShareWhatsAppClickListener;
import app.ui.listener.ShareActivityCallback;
import app.ui.listener.ShareVideoPreparedListener;
import app.ui.listener.VideoErrorListener;
import app.ui.listener.VideoCompletionListener;
import app.ui.listener.VideoProgressRunnable;
import app.ui.listener.PlayPauseClickListener;
import app.ui.listener.BackClickListener;
import app.ui.listener.ShareMoreClickListener;
import app.ui.listener.InstagramShareClickListener;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The activity is its own seek bar listener, registered in onCreate with
 * setOnSeekBarChangeListener(this), so only onProgressChanged below does any work.
 */
@SuppressLint({"NewApi"})
public class Black_Share_Activity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    // Fields are public so that the listener and runnable classes built with this activity can
    // read and change them.
    public Context context;
    public VideoView videoView;
    public SeekBar seekBar;
    public TextView seekLeftText, seekRightText;
    public ImageView backButton, previewButton;
    public FrameLayout videoContainer;
    public int duration = 0;
    // A Handler built without a Looper binds to the thread constructing the activity, the main
    // thread, so progressRunnable runs there; onBackPressed removes it.
    public Handler handler = new Handler();
    // Built during construction, before onCreate has looked up any views, so the view fields are
    // still null at this point.
    public Runnable progressRunnable = new VideoProgressRunnable(this);
    public String videoPath;
    public String shareText;
    public InterstitialAd interstitialAd;
    public Uri videoUri;
    public BitmapDrawable thumbnailDrawable;

    // One listener instance is shared by videoContainer and previewButton, so a tap on either goes
    // through the same toggle.
    public View.OnClickListener playPauseClickListener = new PlayPauseClickListener(this);

    // Static entry that only delegates to shareVideo, for callers holding an activity reference.
    public static void startShare(Black_Share_Activity activity) {
        activity.shareVideo();
    }

    // Stops playback and progress updates before leaving. When the interstitial is loaded, finish
    // is not called here, so the activity stays open until something else finishes it.
    @Override
    public void onBackPressed() {
        VideoView videoView = this.videoView;
        if (videoView != null && videoView.isPlaying()) {
            this.videoView.pause();
            this.videoView.suspend();
        }
        try {
            this.handler.removeCallbacks(this.progressRunnable);

        } catch (Exception e2) {
        }
        // isLoaded is false while the ad request from onCreate is still pending or has failed, and
        // in that case the activity finishes at once.
        if (this.interstitialAd.isLoaded()) {
            this.interstitialAd.show();
        } else {
            finish();
        }
    }


    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.variety_last_share_activity);
        // Precondition: the intent must carry the "link_photo_es" extra. getStringExtra returns
        // null when it is absent, and new File(null) then throws NullPointerException.
        this.videoPath = getIntent().getStringExtra("link_photo_es");
        File file = new File(this.videoPath);
        // The authority must match a FileProvider declared in the manifest, and the file must lie
        // under one of its configured paths, or getUriForFile throws IllegalArgumentException.
        // This content URI goes into EXTRA_STREAM for sharing, while the raw path is used for
        // playback and the thumbnail.
        videoUri = FileProvider.getUriForFile(this, "black.orange.background.changer.corner", file);
        ((AdView) findViewById(R.id.google_ad_banner)).loadAd(new AdRequest.Builder().build());
        // The interstitial starts loading now so it may be ready by the time the user presses
        // back; ShareActivityCallback receives its ad events.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.google_full_id));
        this.interstitialAd.setAdListener(new ShareActivityCallback(this));
        AdRequest adRequest = new AdRequest.Builder().build();
        this.interstitialAd.loadAd(adRequest);
        // The share text is built once here from the app name, fixed text and a store link ending
        // in this app's package name.
        StringBuilder sb = new StringBuilder();
        sb.append(getResources().getString(R.string.app_name));
        sb.append(" Create By Variety Photo & Video Editor : https://play.google.com/store/apps/details?id=");
        sb.append(getApplicationContext().getPackageName());
        shareText = sb.toString();
        backButton = (ImageView) findViewById(R.id.img_back);
        backButton.setOnClickListener(new BackClickListener(this));
        FloatingActionButton floatingActionButton = (FloatingActionButton) findViewById(R.id.fab_share);
        // These are 100 by 100 raw pixels, not dp, with gravity 0, and the builder applies them to
        // every sub button built below.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(100, 100, 0);
        SubActionButton.Builder subButtonBuilder = new SubActionButton.Builder(this);
        subButtonBuilder.setTheme(SubActionButton.THEME_LIGHTER);
        subButtonBuilder.setLayoutParams(layoutParams);
        ImageView imageView = new ImageView(this);
        ImageView imageView2 = new ImageView(this);
        ImageView imageView3 = new ImageView(this);
        ImageView imageView4 = new ImageView(this);
        ImageView imageView5 = new ImageView(this);
        imageView.setImageDrawable(getResources().getDrawable(R.drawable.ic_instagram));
        imageView2.setImageDrawable(getResources().getDrawable(R.drawable.ic_twitter));
        imageView3.setImageDrawable(getResources().getDrawable(R.drawable.ic_facebook));
        imageView4.setImageDrawable(getResources().getDrawable(R.drawable.ic_whatsapp));
        imageView5.setImageDrawable(getResources().getDrawable(R.drawable.ic_more));
        // The raw list is passed to FloatingActionMenu, and its order sets the order of the sub
        // buttons along the arc between the angles 0 and -180 given below.
        ArrayList arrayList = new ArrayList();
        int dimensionPixelSize = getResources().getDimensionPixelSize(com.oguzdev.circularfloatingactionmenu.library.R.dimen.action_menu_radius);
        new DefaultAnimationHandler();
        ShareMenuAnimator animationHandler = new ShareMenuAnimator();
        // Floating share menu: one sub button per share target around the share button
        subButtonBuilder.setContentView(imageView5);
        // The builder is reused; only setContentView changes between builds, so every button
        // shares the same theme and layout params.
        SubActionButton menuItem = subButtonBuilder.build();
        arrayList.add(new FloatingActionMenu.Item(menuItem, 0, 0));
        subButtonBuilder.setContentView(imageView2);
        SubActionButton menuItem2 = subButtonBuilder.build();
        arrayList.add(new FloatingActionMenu.Item(menuItem2, 0, 0));
        subButtonBuilder.setContentView(imageView3);
        SubActionButton menuItem3 = subButtonBuilder.build();
        arrayList.add(new FloatingActionMenu.Item(menuItem3, 0, 0));
        subButtonBuilder.setContentView(imageView4);
        SubActionButton menuItem4 = subButtonBuilder.build();
        arrayList.add(new FloatingActionMenu.Item(menuItem4, 0, 0));
        subButtonBuilder.setContentView(imageView);
        SubActionButton menuItem5 = subButtonBuilder.build();
        arrayList.add(new FloatingActionMenu.Item(menuItem5, 0, 0));
        // The menu is not stored in a field; it is tied to floatingActionButton. The library's own
        // radius dimen sets how far the items sit from that button.
        new FloatingActionMenu(floatingActionButton, 0, -180, dimensionPixelSize, arrayList, animationHandler, true);
        imageView5.setOnClickListener(new ShareMoreClickListener(this));
        imageView.setOnClickListener(new InstagramShareClickListener(this));
        imageView2.setOnClickListener(new ShareTwitterClickListener(this));
        imageView3.setOnClickListener(new ShareFacebookClickListener(this));
        imageView4.setOnClickListener(new ShareWhatsAppClickListener(this));
        this.context = this;
        this.videoContainer = (FrameLayout) findViewById(R.id.VideoViewRelative);
        this.videoContainer.setOnClickListener(this.playPauseClickListener);
        this.videoView = (VideoView) findViewById(R.id.vvScreen);
        this.previewButton = (ImageView) findViewById(R.id.ivBtnPreview);
        this.previewButton.setOnClickListener(this.playPauseClickListener);
        this.seekBar = (SeekBar) findViewById(R.id.seekVideo);
        this.seekBar.setOnSeekBarChangeListener(this);
        this.seekLeftText = (TextView) findViewById(R.id.tvSeekLeft);
        this.seekRightText = (TextView) findViewById(R.id.tvSeekRight);
        this.videoView.setVideoPath(this.videoPath);
        // The thumbnail serves as the VideoView background. createVideoThumbnail returns null for
        // a file it cannot read, which gives a BitmapDrawable with no bitmap.
        this.thumbnailDrawable = new BitmapDrawable(ThumbnailUtils.createVideoThumbnail(this.videoPath, 1));
        this.videoView.setBackgroundDrawable(this.thumbnailDrawable);
        // VideoView prepares asynchronously after setVideoPath, and its callbacks arrive later on
        // the main thread, so registering them at the end of onCreate is still in time.
        this.videoView.setOnPreparedListener(new ShareVideoPreparedListener(this));
        this.videoView.setOnErrorListener(new VideoErrorListener(this));
        this.videoView.setOnCompletionListener(new VideoCompletionListener(this));
    }

    public void onDestroy() {
        // Clears the keep-screen-on flag on this window; clearing it is a no-op when it was never
        // set.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    public void onPause() {
        super.onPause();
    }

    // Only user-driven changes (z true) seek, so progress set in code, as by the progress
    // runnable, does not feed back into seekTo. The progress value i is treated as milliseconds
    // both for seekTo and for the left label.
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        if (z) {
            this.videoView.seekTo(i);
            try {
                // android.net.ParseException is a runtime exception, declared by formatTime.
                this.seekLeftText.setText("" + formatTime((long) i));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    // Formats milliseconds as minutes:seconds, without wrapping minutes into hours. For example,
    // 125000 ms is 2 minutes and 125 - 120 = 5 seconds, giving "02:05", and 3725000 ms gives
    // "62:05". Seconds are truncated, so 999 ms gives "00:00".
    public static String formatTime(long j) throws ParseException {
        return String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(j)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(j) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(j)))});
    }

    public final void shareVideo() {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");
        intent.setType("video/*");
        intent.putExtra("android.intent.extra.TEXT", this.shareText);
        intent.putExtra("android.intent.extra.STREAM", this.videoUri);
        startActivity(Intent.createChooser(intent, "Share"));
    }

    // Shares to the given app if installed, otherwise opens its store page
    public static void shareToApp(Black_Share_Activity activity, String str) {
        PackageManager packageManager = activity.getPackageManager();
        // installed starts true and is cleared only by NameNotFoundException from the lookup
        // below.
        boolean installed = true;

        try {
            packageManager.getPackageInfo(str, 1);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        if (installed) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            intent.setType("video/*");
            intent.putExtra("android.intent.extra.TEXT", activity.shareText);
            intent.putExtra("android.intent.extra.STREAM", activity.videoUri);
            // setPackage limits the chooser to activities of that one package.
            intent.setPackage(str);
            activity.startActivity(Intent.createChooser(intent, "Share"));
        } else {
            // The fallback opens the store listing for the missing package through a VIEW intent.
            String storeUrl = "https://play.google.com/store/apps/details?id=" + str;
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse(storeUrl));
            activity.startActivity(intent2);
        }
    }

}
