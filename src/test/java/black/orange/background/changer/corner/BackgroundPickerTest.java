/*
 * Drives the background picker the way the editor opens it: a test writes a cut-out, starts the
 * editor, taps its background button and builds BackgroundSelectActivity from the intent sent for
 * a result. Online runs read categories and videos from the server and download into the app's
 * folder on external storage. Offline runs list the category names saved earlier and the local
 * folders. pickedByEditor closes the loop: it hands the picker's result back to the editor field
 * and checks that the editor plays the returned path.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.background.picker.BackgroundGridAdapter;

import black.orange.background.changer.corner.ui.activity.BackgroundSelectActivity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowVideoView;

public class BackgroundPickerTest extends AppTestBase {

    /**
     * Folder under external storage that holds one subfolder per category, e.g. Nature/blue.mp4
     * after a download.
     */
    static final String DOWNLOADS = "VideoBackgroundChanger_Download";

    /**
     * Set by openPicker and read by pickedByEditor, so openPicker must run first in any test that
     * picks.
     */
    InsertBackgroundActivity editor;

    /** Opens the editor on a made cut-out and taps its background button, as the app does. */
    BackgroundSelectActivity openPicker() throws Exception {
        Bitmap cutOut = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        cutOut.eraseColor(Color.RED);
        // The editor opens on this file, so it must exist before the editor is built.
        savePng(cutOut, new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png"));
        editor = Robolectric.buildActivity(InsertBackgroundActivity.class).setup().get();
        editor.findViewById(R.id.buttonBackground).performClick();
        // Peeked, not taken, so the entry stays queued for pickedByEditor to consume when the
        // result comes back.
        ShadowActivity.IntentForResult sent = shadowOf(editor).peekNextStartedActivityForResult();
        assertEquals(1515, sent.requestCode);
        assertEquals(BackgroundSelectActivity.class.getName(), sent.intent.getComponent().getClassName());
        return Robolectric.buildActivity(BackgroundSelectActivity.class, sent.intent).setup().get();
    }

    /** Hands the picker's result back to the editor and returns the path the editor now plays. */
    String pickedByEditor(BackgroundSelectActivity picker) {
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The request intent is taken from the editor's queue, so the result is matched to the
        // request the editor sent.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        ShadowVideoView video = shadowOf(editor.backgroundVideoView);
        // The editor must both store the path and hand it to its video view, and playback must
        // have started.
        assertEquals(editor.backgroundVideoPath, video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        return editor.backgroundVideoPath;
    }

    static List<String> tabTexts(ViewGroup tabs) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            // Every tab child is read as a TextView; any other child type makes the cast throw.
            texts.add(((TextView) tabs.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    static View mark(ViewGroup list, int position) {
        // The imageDownload icon in a row: visible while the video is only on the server, gone
        // once it is on disk.
        return list.getChildAt(position).findViewById(R.id.imageDownload);
    }

    @Test
    public void onlinePickShowsServedCategoriesAndReturnsDefaultAtOnce() throws Exception {
        online();
        BackgroundSelectActivity picker = openPicker();
        waitFor("categories", () -> picker.onlineTabs.getChildCount() > 0);
        assertEquals(Arrays.asList("Default", "City", "Nature"), tabTexts(picker.onlineTabs));
        // a category lists its served videos, not yet downloaded; each tab starts a fresh list
        picker.onlineTabs.getChildAt(1).performClick();
        waitFor("City's videos", () -> !picker.progressDialog.isShowing());
        assertEquals(2, picker.onlineRecycler.getChildCount());
        picker.onlineTabs.getChildAt(2).performClick();
        waitFor("Nature's videos", () -> !picker.progressDialog.isShowing());
        assertEquals(3, picker.onlineRecycler.getChildCount());
        assertEquals(View.VISIBLE, mark(picker.onlineRecycler, 2).getVisibility());
        // an error reply closes the dialog too
        picker.fetchBackgroundList("videochanger/API/background_list/Gone");
        waitFor("the error reply", () -> !picker.progressDialog.isShowing());
        // Default needs no wait: its one row is there as soon as the click returns, unlike the
        // served categories.
        picker.onlineTabs.getChildAt(0).performClick();
        // Default lists the bundled video the editor stored, already on disk
        File v0 = new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/Default/v0.mp4");
        assertEquals(1, picker.onlineRecycler.getChildCount());
        assertEquals(View.GONE, mark(picker.onlineRecycler, 0).getVisibility());
        picker.onlineRecycler.getChildAt(0).performClick();
        assertEquals("file:///" + v0, pickedByEditor(picker));
    }

    @Test
    public void downloadThenPickReturnsTheSavedFile() throws Exception {
        online();
        BackgroundSelectActivity picker = openPicker();
        waitFor("categories", () -> picker.onlineTabs.getChildCount() > 0);
        picker.onlineTabs.getChildAt(2).performClick();
        waitFor("Nature's videos", () -> picker.onlineRecycler.getChildCount() == 3);
        // The server's own copy of the Nature videos, used to check that the saved bytes match
        // exactly.
        File served = new File("stubs/server-data/Videos/Nature");
        File saved = new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/Nature");

        // the first item: Download, the progress dialog closes, the mark goes
        assertEquals(View.VISIBLE, mark(picker.onlineRecycler, 0).getVisibility());
        picker.onlineRecycler.getChildAt(0).performClick();
        // The first item offers Download, while the third offers Watch Video, so the button text
        // depends on the item.
        assertEquals("Download", ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // downloadDialog may still be null when the wait begins, hence the null check before
        // asking whether it has closed.
        waitFor("download of blue.mp4", () -> picker.downloadDialog != null && !picker.downloadDialog.isShowing());
        assertTrue(!picker.progressDialog.isShowing());
        // The progress text keeps its last value after the dialog closes, so 100% shows the whole
        // file arrived.
        assertEquals("Downloading.. 100%", picker.progressText.getText().toString());
        assertArrayEquals(Files.readAllBytes(new File(served, "blue.mp4").toPath()), Files.readAllBytes(new File(saved, "blue.mp4").toPath()));
        assertEquals(View.GONE, mark(picker.onlineRecycler, 0).getVisibility());
        // Only the tapped row loses its mark; row 1 is untouched.
        assertEquals(View.VISIBLE, mark(picker.onlineRecycler, 1).getVisibility());

        // the third item: Watch Video, then the rewarded ad lets it download
        picker.onlineRecycler.getChildAt(2).performClick();
        AlertDialog watch = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Watch Video", watch.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Waits on equal lengths as well as the closed dialog, since the file grows while the
        // download runs.
        waitFor("download of teal.mp4", () -> new File(saved, "teal.mp4").length() == new File(served, "teal.mp4").length()
                && !picker.downloadDialog.isShowing());
        assertEquals(View.GONE, mark(picker.onlineRecycler, 2).getVisibility());

        // tapping the first item again returns its saved path, which the editor then plays
        picker.onlineRecycler.getChildAt(0).performClick();
        // Row 0 is on disk now, so the tap returns its path instead of asking again.
        assertEquals(new File(saved, "blue.mp4").getPath(), pickedByEditor(picker));
    }

    /** Taps the item, then the offered button, and returns the message shown instead of a download. */
    static String refusal(BackgroundSelectActivity picker, int position) {
        picker.onlineRecycler.getChildAt(position).performClick();
        // Kept so the message dialog can be told apart from the question that led to it.
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        // A new, showing dialog proves that the tap produced a message and did not just close the
        // question.
        assertTrue(message != ask && message.isShowing());
        // no download started: it would show the progress dialog at once
        assertTrue(!picker.progressDialog.isShowing());
        return shadowOf(message).getMessage().toString();
    }

    @Test
    public void downloadIsRefusedWithoutInternet() throws Exception {
        online();
        BackgroundSelectActivity picker = openPicker();
        waitFor("categories", () -> picker.onlineTabs.getChildCount() > 0);
        picker.onlineTabs.getChildAt(2).performClick();
        waitFor("Nature's videos", () -> picker.onlineRecycler.getChildCount() == 3);
        // connected but not validated, then no network at all
        ConnectivityManager cm = (ConnectivityManager) picker.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Empty capabilities on the same active network: still connected, but without the
        // validated flag that online set.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), ShadowNetworkCapabilities.newInstance());
        assertEquals("No Internet Available.", refusal(picker, 0));
        offline();
        // Row 2 is the item that offers Watch Video, so both kinds of button are refused without a
        // network.
        assertEquals("Please connect to wifi or mobile data and try again.", refusal(picker, 2));
        assertTrue(!new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/Nature/blue.mp4").exists());
        assertTrue(!new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/Nature/teal.mp4").exists());
    }

    @Test
    public void offlinePickUsesSavedNamesAndLocalFolders() throws Exception {
        online();
        // The offline tabs below come from the names saved while this online picker loaded its
        // categories.
        BackgroundSelectActivity first = openPicker();
        waitFor("categories", () -> first.onlineTabs.getChildCount() > 0);
        File nature = new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/Nature");
        nature.mkdirs();
        // City is created empty, to reach the no-video case.
        new File(nature.getParentFile(), "City").mkdirs();
        for (String name : new String[]{"green.mp4", "blue.mp4"}) {
            Files.copy(new File("stubs/server-data/Videos/Nature", name).toPath(), new File(nature, name).toPath());
        }
        // Backdates blue.mp4 so it is older than the just-copied green.mp4; oldest-first order
        // then puts blue at row 0 and green at row 1, the row tapped below.
        new File(nature, "blue.mp4").setLastModified(1000000000000L);

        offline();
        // A second tap on the editor's button sends a new request; peeking leaves it queued for
        // pickedByEditor.
        editor.findViewById(R.id.buttonBackground).performClick();
        BackgroundSelectActivity picker = Robolectric.buildActivity(BackgroundSelectActivity.class,
                shadowOf(editor).peekNextStartedActivityForResult().intent).setup().get();
        assertEquals(View.GONE, picker.onlineTabs.getVisibility());
        assertEquals(Arrays.asList("Default", "City", "Nature"), tabTexts(picker.offlineTabs));
        // an empty folder shows the gif dialog and the no-video text
        picker.offlineTabs.getChildAt(1).performClick();
        assertEquals("Connect to wifi or mobile data to get more videos.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(View.VISIBLE, picker.noVideoText.getVisibility());
        // a folder lists its videos, oldest first, and returns the tapped one's path
        picker.offlineTabs.getChildAt(2).performClick();
        assertEquals(View.VISIBLE, picker.offlineRecycler.getVisibility());
        assertEquals(2, picker.offlineRecycler.getChildCount());
        picker.offlineRecycler.getChildAt(1).performClick();
        assertEquals("file:///" + new File(nature, "green.mp4"), pickedByEditor(picker));
    }

    @Test
    public void gridCellReportsItsOwnFolder() throws Exception {
        offline();
        BackgroundSelectActivity picker = openPicker();
        File nature = new File(Environment.getExternalStorageDirectory(), DOWNLOADS + "/Nature");
        nature.mkdirs();
        Files.copy(new File("stubs/server-data/Videos/Nature/green.mp4").toPath(), new File(nature, "green.mp4").toPath());
        // Mixes paths from two folders in one adapter, so the tap returns the right file only if
        // each cell carries its own path.
        ArrayList<String> both = picker.listVideoFiles("Default");
        both.addAll(picker.listVideoFiles("Nature"));
        picker.offlineRecycler.setAdapter(new BackgroundGridAdapter(picker, both, picker, false));
        picker.offlineRecycler.getChildAt(0).performClick();
        // Cell 0 holds the first file of the Default folder, since Default's list was added first.
        assertEquals(both.get(0), pickedByEditor(picker));
    }

    @Test
    public void savedNamesRoundTrip() {
        offline();
        BackgroundSelectActivity picker = Robolectric.buildActivity(BackgroundSelectActivity.class).setup().get();
        // nothing saved yet: no tabs at all, only the gif dialog and the Default folder
        assertTrue(picker.loadSavedList().isEmpty());
        assertEquals(View.GONE, picker.offlineTabs.getVisibility());
        assertEquals("Connect to wifi or mobile data to get more videos.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // Names with an ampersand, non-ASCII letters and double quotes, to show that saving keeps
        // them exactly and in order.
        List<String> names = Arrays.asList("Default", "Sun & Sea", "Ünïcode \"quoted\"");
        picker.saveTabs(new ArrayList<>(names));
        assertEquals(names, picker.loadSavedList());
        // A new picker reads the same saved names at start, so they outlive the activity that
        // saved them.
        BackgroundSelectActivity next = Robolectric.buildActivity(BackgroundSelectActivity.class).setup().get();
        assertEquals(names, tabTexts(next.offlineTabs));
    }
}
