/*
 * Tests the video share screens and the My Creations list against real MP4 files. makeVideo builds
 * each clip with the system's ffmpeg binary and registers its duration, size and middle frame with
 * the media shadows, so that the players, the thumbnails and the time labels see a 125 s red
 * video. The share-screen tests drive playback, seeking and the floating share menu through the
 * same helpers, checkShareMenu and prepare. The creations tests control file names and
 * modification times to check the list order, the removal of temp files, tolerance of a broken
 * file and the refresh after a delete.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;
import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.My_Video_Changer_Creation;
import black.orange.background.changer.corner.ui.activity.Share_Activity;

import com.oguzdev.circularfloatingactionmenu.library.SubActionButton;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

public class ShareAndCreationsTest extends AppTestBase {
    /**
     * Clip length in milliseconds; 125000 ms is 2 min 5 s, which is why the total-time labels read
     * "02:05".
     */
    static final int DURATION = 125000;
    /**
     * Packages installed before the share menu is tapped; every other target should fall back to
     * its store page.
     */
    static final List<String> INSTALLED = Arrays.asList("com.instagram.android", "com.whatsapp");

    @Test
    public void savedVideoPlaysSeeksSharesAndCloses() throws Exception {
        File mp4 = makeVideo("Video_1.mp4");
        // As the editor's FfmpegVideoCallback sends it after a save.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Black_Share_Activity.class).putExtra("link_photo_es", mp4.getPath());
        Black_Share_Activity share = Robolectric.buildActivity(Black_Share_Activity.class, intent).setup().get();
        // The share screen's background is the registered middle frame, so it must be red before
        // the player is prepared.
        assertRed(((BitmapDrawable) share.videoView.getBackground()).getBitmap());
        prepare(share.videoView, mp4);
        // The right label shows the full duration only once the player has been prepared.
        assertEquals("02:05", share.seekRightText.getText().toString());

        share.previewButton.performClick();
        assertTrue(share.videoView.isPlaying());
        // At half the track the ideal position is 62500 ms; the accepted range from 50000 to 75000
        // allows for padding and rounding in the seek bar.
        drag(share.seekBar, 0.5f);
        int pos = share.videoView.getCurrentPosition();
        assertTrue("seeked to " + pos, pos > 50000 && pos < 75000);
        // Formatted as minutes and seconds from the current position; for example 62500 ms gives
        // "01:02".
        assertEquals(String.format("%02d:%02d", pos / 60000, pos / 1000 % 60), share.seekLeftText.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // After 100 ms of main-looper time the periodic progress update has moved the bar to the
        // current position.
        assertEquals(pos, share.seekBar.getProgress());
        // Tapping the video container while playing pauses it.
        share.videoContainer.performClick();
        assertFalse(share.videoView.isPlaying());

        checkShareMenu(share, mp4);
        share.backButton.performClick();
        // Runs the pending main-thread work left after the back click before checking that the
        // screen is finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(share.isFinishing());
    }

    @Test
    public void myCreationsListsVideosAndOpensTheShareScreen() throws Exception {
        File older = makeVideo("Video_A.mp4");
        // Sets the first clip's time a minute back so that B is strictly newer and the
        // newest-first order is certain.
        older.setLastModified(older.lastModified() - 60000);
        File newer = makeVideo("Video_B.mp4");
        File temp = new File(older.getParentFile(), "temp_video.mp4");
        // A temp file in the video folder that the creations screen deletes when it opens and must
        // not list.
        assertTrue(temp.createNewFile());
        ActivityController<My_Video_Changer_Creation> creations = openCreations();

        assertFalse("temp file is deleted", temp.exists());
        GridView grid = creations.get().gridView;
        assertEquals(Arrays.asList(newer.getName(), older.getName()), rowNames(grid));
        waitFor("thumbnails", () -> ((ImageView) grid.getChildAt(1).findViewById(R.id.grid_image)).getDrawable() != null);
        // The thumbnail is the frame registered at the clip's middle, so it must be red.
        assertRed(((BitmapDrawable) ((ImageView) grid.getChildAt(1).findViewById(R.id.grid_image)).getDrawable()).getBitmap());

        grid.getChildAt(1).performClick();
        Share_Activity share = follow(creations.get(), Share_Activity.class);
        // The tapped row is index 1, the older clip, so the share screen must receive that clip's
        // path.
        assertEquals(older.getPath(), share.videoPath);
        prepare(share.videoView, older);
        assertEquals("02:05", share.seekRightText.getText().toString());
        share.previewButton.performClick();
        assertTrue(share.videoView.isPlaying());
        checkShareMenu(share, older);
        share.backButton.performClick();
        assertTrue(share.isFinishing());
        // Going back from the share screen must leave the video in place.
        assertTrue(older.exists());
    }

    @Test
    public void creationsListEachVideoOnceNewestFirstPastTempAndBrokenFiles() throws Exception {
        File older = makeVideo("Video_A.mp4");
        File newer = makeVideo("Video_B.mp4");
        File broken = new File(older.getParentFile(), "Video_broken.mp4");
        // An empty file named like a video; it has no registered metadata or frames.
        assertTrue(broken.createNewFile());
        // Given the newest time so it comes first in the list, and its thumbnail is attempted
        // first.
        broken.setLastModified(newer.lastModified() + 60000);
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        // Records crashes on any thread, including background thumbnail work, instead of letting
        // them kill the run; the original handler is restored in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            ActivityController<My_Video_Changer_Creation> creations = openCreations();
            // Stops the screen as if the user had left it, so the file created next appears while
            // the list is away.
            creations.pause().stop();
            // the newest file, a temp one, comes while the list is away
            File temp = new File(older.getParentFile(), "temp_video.mp4");
            assertTrue(temp.createNewFile());
            // The temp file is newest of all, so listing it would put it first; it must instead be
            // deleted and skipped on return.
            temp.setLastModified(broken.lastModified() + 60000);
            creations.restart().start().resume();
            shadowOf(Looper.getMainLooper()).idle();
            GridView grid = creations.get().gridView;
            assertEquals(Arrays.asList(broken.getName(), newer.getName(), older.getName()), rowNames(grid));
            assertFalse(temp.exists());
            // thumbnails are made one after another, the broken file's first
            waitFor("thumbnails", () -> ((ImageView) grid.getChildAt(2).findViewById(R.id.grid_image)).getDrawable() != null);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        // An empty list prints as "[]", so any recorded crash shows its message in the failure.
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void deleteAfterYesRemovesTheVideoAndReturnsToTheRefreshedList() throws Exception {
        File kept = makeVideo("Video_A.mp4");
        File gone = makeVideo("Video_B.mp4");
        ActivityController<My_Video_Changer_Creation> creations = openCreations();
        // Row 0 is the newest clip, Video_B, which is the one to be deleted.
        creations.get().gridView.getChildAt(0).performClick();
        Share_Activity share = follow(creations.get(), Share_Activity.class);
        // Pauses and stops the list as real navigation to the share screen would, so its later
        // restart triggers a refresh.
        creations.pause().stop();

        share.deleteButton.performClick();
        // The negative button must keep both the file and the screen open.
        tapDialogButton(DialogInterface.BUTTON_NEGATIVE);
        assertTrue("NO keeps the video", gone.exists() && !share.isFinishing());
        share.deleteButton.performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        assertFalse(gone.exists());
        assertTrue(share.isFinishing());

        creations.restart().start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        // After returning, the list must have re-read the folder and show only the kept clip.
        assertEquals(Arrays.asList(kept.getName()), rowNames(creations.get().gridView));
    }

    /** From Home's My Creations button to the list screen, as the app opens it. */
    static ActivityController<My_Video_Changer_Creation> openCreations() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnCreation).performClick();
        // Consumes Home's start and builds the list screen from the same intent the app sent.
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(My_Video_Changer_Creation.class.getName(), intent.getComponent().getClassName());
        ActivityController<My_Video_Changer_Creation> creations = Robolectric.buildActivity(My_Video_Changer_Creation.class, intent).setup();
        // Runs the main-thread work queued while the list loads, so rows exist when the caller
        // inspects them.
        shadowOf(Looper.getMainLooper()).idle();
        return creations;
    }

    static List<String> rowNames(GridView grid) {
        String[] names = new String[grid.getChildCount()];
        for (int i = 0; i < names.length; i++) {
            // Reads each row's label in grid order, so the returned list shows the display order,
            // newest first.
            names[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.grid_text)).getText().toString();
        }
        return Arrays.asList(names);
    }

    /** Opens the floating menu and taps every target: an installed app gets a SEND limited to it,
     *  a missing one its store page, "more" the plain chooser. */
    static void checkShareMenu(Activity screen, File mp4) {
        for (String pkg : INSTALLED) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(screen.getPackageManager()).installPackage(info);
        }
        // Maps each menu icon's drawable resource to its target package; the "more" entry maps to
        // an empty string, meaning no fixed package.
        Map<Integer, String> targets = Map.of(R.drawable.ic_instagram, "com.instagram.android", R.drawable.ic_twitter, "com.twitter.android",
                R.drawable.ic_facebook, "com.facebook.katana", R.drawable.ic_whatsapp, "com.whatsapp", R.drawable.ic_more, "");
        screen.findViewById(R.id.fab_share).performClick();
        // Gives the menu's opening animation time to finish, so the buttons are attached and
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        ViewGroup content = screen.findViewById(android.R.id.content);
        int shown = 0;
        for (int i = 0; i < content.getChildCount(); i++) {
            // The sub-buttons are added to the activity's content frame, not to the share screen's
            // own layout, so they are found there and filtered by type and visibility.
            if (!(content.getChildAt(i) instanceof SubActionButton) || !content.getChildAt(i).isShown()) {
                continue;
            }
            shown++;
            ImageView icon = (ImageView) ((ViewGroup) content.getChildAt(i)).getChildAt(0);
            // The shadow remembers which resource created the drawable, which identifies the
            // target without relying on position.
            String pkg = targets.get(shadowOf(icon.getDrawable()).getCreatedFromResId());
            icon.performClick();
            Intent sent = shadowOf(screen).getNextStartedActivity();
            // An installed target and "more" both start a chooser over a SEND intent; the SEND is
            // limited to the package only for an installed target.
            if (pkg.isEmpty() || INSTALLED.contains(pkg)) {
                assertEquals(Intent.ACTION_CHOOSER, sent.getAction());
                Intent send = sent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(Intent.ACTION_SEND, send.getAction());
                assertEquals(pkg.isEmpty() ? null : pkg, send.getPackage());
                // The shared stream is the app's content Uri for the clip inside the app folder,
                // not a raw file path.
                assertEquals("content://black.orange.background.changer.corner/external/VideoBackgroundChanger/" + mp4.getName(),
                        String.valueOf(send.getParcelableExtra(Intent.EXTRA_STREAM)));
            } else {
                assertEquals(Intent.ACTION_VIEW, sent.getAction());
                // A target that is not installed opens its store page in the browser form instead.
                assertEquals("https://play.google.com/store/apps/details?id=" + pkg, sent.getDataString());
            }
        }
        // All five targets must be visible and tapped, so a missing button fails here.
        assertEquals("share targets on screen", 5, shown);
    }

    /** A real 80x60 red MP4 of 125 s in the app folder; the shadows get its duration, size and the
     *  frame ffmpeg reads at its middle (where ThumbnailUtils takes the thumbnail). */
    static File makeVideo(String name) throws Exception {
        // The app's own video folder, under the name from the folder_name string, where the list
        // screen looks for clips.
        File dir = new File(Environment.getExternalStorageDirectory(), RuntimeEnvironment.getApplication().getString(R.string.folder_name));
        dir.mkdirs();
        File mp4 = new File(dir, name);
        File png = new File(dir.getParentFile(), name + ".png");
        // Makes a solid red 80x60 clip at one frame per second lasting 125 s, matching DURATION.
        ffmpeg("-f", "lavfi", "-i", "color=c=red:s=80x60:r=1:d=125", "-pix_fmt", "yuv420p", mp4.getPath());
        // Extracts the frame at 62.5 s, the middle of the clip, into a temporary PNG placed beside
        // the folder so the list never sees it.
        ffmpeg("-ss", "62.5", "-i", mp4.getPath(), "-frames:v", "1", png.getPath());
        Bitmap frame = BitmapFactory.decodeFile(png.getPath());
        png.delete();
        // registerVideo comes from AppTestBase and receives the duration and the middle frame.
        registerVideo(mp4.getPath(), DURATION, frame);
        DataSource source = DataSource.toDataSource(mp4.getPath());
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "80");
        ShadowMediaMetadataRetriever.addMetadata(source, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "60");
        // The frame time is given in microseconds: 125000 ms times 1000 over 2 gives 62,500,000,
        // the clip's middle.
        ShadowMediaMetadataRetriever.addFrame(source, DURATION * 1000L / 2, frame);
        return mp4;
    }

    static void ffmpeg(String... args) throws Exception {
        String[] command = new String[args.length + 4];
        // Needs ffmpeg installed at this fixed path; -y overwrites existing output and the error
        // log level keeps the test output short.
        command[0] = "/usr/bin/ffmpeg";
        command[1] = "-y";
        command[2] = "-loglevel";
        command[3] = "error";
        System.arraycopy(args, 0, command, 4, args.length);
        // inheritIO sends ffmpeg's messages to the test output, and a nonzero exit status fails
        // the test.
        assertEquals(0, new ProcessBuilder(command).inheritIO().start().waitFor());
    }

    /** The device's part: the player opens the file and tells the view it is ready. */
    static void prepare(VideoView view, File mp4) throws Exception {
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(mp4.getPath());
        // Preparing a player on the same path is what lets the view report the registered
        // duration.
        player.prepare();
        // Calls the listener the view registered, as the platform would once the clip is ready;
        // the view has to be set up beforehand.
        shadowOf(view).getOnPreparedListener().onPrepared(player);
    }

    /** A finger put down on the seek bar at the given fraction of its track and lifted. */
    static void drag(SeekBar bar, float fraction) {
        // Maps the fraction onto the track inside the padding; for example, with a width of 1000
        // and padding of 20 on each side, 0.5 gives x = 20 + 0.5 × 960 = 500.
        float x = bar.getPaddingLeft() + fraction * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight());
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        // The UP comes 50 ms later at the same point, like a tap rather than a slide.
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    static void assertRed(Bitmap bitmap) {
        int pixel = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Video encoding and YUV conversion shift colours slightly, so the check uses thresholds
        // rather than exact values; the message shows the pixel in hex.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.green(pixel) < 60 && Color.blue(pixel) < 60);
    }
}
