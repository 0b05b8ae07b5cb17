/*
 * Shared base for the Robolectric tests: it starts the content server once, mounts external
 * storage before each test, and offers helpers that set the network state, pump the main looper
 * until a condition holds, tap dialog buttons, follow started activities and write screen pictures
 * to PNG. The helpers work through Robolectric's shadows, so they must run on the test thread that
 * owns the main looper.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import contentserver.ContentServer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

/**
 * The host side of the app under Robolectric: the stand-in content server, the device network
 * and the media facts a device would read, plus helpers that follow the app from screen to screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Static, so one server serves every test class in the JVM; nothing here stops it.
     */
    static ContentServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The null check keeps a second test class from starting another server on the same port.
        if (server == null) {
            server = ContentServer.start(ContentServer.DEFAULT_PORT);
        }
    }

    /** External storage is mounted, as on a device. */
    @Before
    public void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Marks the active network connected and validated, as on a device that is online. */
    public static void online() {
        // Both parts matter: the network info makes the device connected, and the validated
        // capability on that same active network separates online from connected-but-unvalidated,
        // which the picker reports with a different message.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(cm).setActiveNetworkInfo(info);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    /** Takes the device off the network: no active network. */
    public static void offline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until the condition holds, letting worker threads and the server answer. */
    public static void waitFor(String what, BooleanSupplier condition) {
        // A 30-second deadline; the condition is checked first, so one that already holds costs no
        // looper pass.
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // Idling runs callbacks that worker threads posted to the main looper; the short sleep
            // then gives those threads and the server time to make progress.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Taps a button of the newest alert dialog, as a person would, and lets the click run. */
    public static void tapDialogButton(int which) {
        // Only the newest dialog is reached, so a caller must tap before anything opens another
        // one; idling afterwards runs what the click posted.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the screen that the given one asked for, with the intent it sent. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        // getNextStartedActivity consumes the intent, so a second follow from the same screen sees
        // the next one or fails the null check.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen started from " + from.getClass().getSimpleName(), intent != null);
        assertTrue("started " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Gives MediaPlayer and MediaMetadataRetriever the facts of a made video file. */
    public static void registerVideo(String path, int durationMs, Bitmap frame) {
        // All three entries are keyed by a data source built from the same path, so the player and
        // the retriever report the same duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        ShadowMediaMetadataRetriever.addFrame(DataSource.toDataSource(path), 0, frame);
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(path), MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
    }

    /** Draws the screen's window into a PNG, the picture a person would see. */
    public static File screenshot(Activity activity, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, so a screen not yet laid out still yields a
        // one-pixel picture.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        dir.mkdirs();
        // Named by the activity's class, so a later picture of the same screen overwrites the
        // earlier one.
        return savePng(bitmap, new File(dir, activity.getClass().getSimpleName() + ".png"));
    }

    /** Writes a made picture, e.g. the cut-out the editor opens on. */
    public static File savePng(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value has no effect; try-with-resources closes the
            // stream before the file is returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
