/*
 * Exercises InsertBackgroundActivity by writing a two-coloured cut-out where the editor reads it
 * at start. The tests then touch the sticker frame at known coordinates and read its pixels back
 * through the same capture Save uses. Geometry follows from the class comment: the centre is (160,
 * 120), and each handle sits on a corner of the cut-out's box. Network tests fetch sticker packs
 * from the content server, and the save test checks the written video with ffprobe and ffmpeg, so
 * both tools must be on the path.
 */
package black.orange.background.changer.corner;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import app.sticker.DrawableSticker;
import black.orange.background.changer.corner.sticker.StickerView;
import black.orange.background.changer.corner.ui.activity.Black_Share_Activity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;
import black.orange.background.changer.corner.util.ApiConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowVideoView;

/**
 * The editor over a made 100x80 cut-out (left half LEFT, right half RIGHT): in the 320x240 sticker
 * frame it sits at 110..210 x 80..160, its handles on those corners.
 */
public class EditorTest extends AppTestBase {
    /**
     * Two colours with every channel different, so a pixel check tells left from right and catches
     * a flip.
     */
    static final int LEFT = Color.rgb(100, 150, 200);
    static final int RIGHT = Color.rgb(250, 40, 10);

    /**
     * Returns the controller rather than the activity; every test here only calls get on it.
     */
    static ActivityController<InsertBackgroundActivity> startEditor() throws Exception {
        Bitmap cut = Bitmap.createBitmap(100, 80, Bitmap.Config.ARGB_8888);
        cut.eraseColor(RIGHT);
        Paint paint = new Paint();
        paint.setColor(LEFT);
        new Canvas(cut).drawRect(0, 0, 50, 80, paint);
        savePng(cut, new File(storage(), "temporary_new_cut_out_tai.png"));
        return Robolectric.buildActivity(InsertBackgroundActivity.class).setup();
    }

    static File storage() {
        return Environment.getExternalStorageDirectory();
    }

    /** The sticker frame's pixel, captured as Save does. */
    static int pixel(InsertBackgroundActivity editor, int x, int y) {
        return InsertBackgroundActivity.getBitmapFromView(editor.stickerFrame).getPixel(x, y);
    }

    /** A finger on the screen at (x, y) of the sticker frame. */
    static void touch(InsertBackgroundActivity editor, int action, float x, float y) {
        int[] at = new int[2];
        // The frame's offset within the window turns frame coordinates into window coordinates,
        // since the event is sent to the decor view and travels down the whole hierarchy.
        editor.stickerFrame.getLocationInWindow(at);
        MotionEvent event = MotionEvent.obtain(0, SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0);
        editor.getWindow().getDecorView().dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(InsertBackgroundActivity editor, float fromX, float fromY, float toX, float toY) {
        touch(editor, MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(editor, MotionEvent.ACTION_MOVE, toX, toY);
        touch(editor, MotionEvent.ACTION_UP, toX, toY);
    }

    static void tap(InsertBackgroundActivity editor, float x, float y) {
        // A zero-length drag, which is what hits a corner handle or selects a sticker.
        drag(editor, x, y, x, y);
    }

    static Bitmap shownBitmap(StickerView view) {
        // Assumes the current sticker is a DrawableSticker holding a BitmapDrawable; anything else
        // makes a cast throw.
        return ((BitmapDrawable) ((DrawableSticker) view.getCurrentSticker()).drawable).getBitmap();
    }

    @Test
    public void editorShowsTheCutOutOverTheDefaultVideoAndDraggingMovesIt() throws Exception {
        InsertBackgroundActivity editor = startEditor().get();
        // The editor stores the bundled default video here at start and plays this path directly.
        File video = new File(storage(), editor.getString(R.string.download_folder_name) + "/Default/v0.mp4");
        ShadowVideoView player = shadowOf(editor.backgroundVideoView);
        assertEquals(video.getPath(), player.getVideoURIString());
        assertEquals(ShadowVideoView.START, player.getCurrentVideoState());
        assertTrue(video.length() > 0);
        // Frame x 130 lies in the left half, 110..160, and x 190 in the right half, 160..210.
        assertEquals(LEFT, pixel(editor, 130, 120));
        assertEquals(RIGHT, pixel(editor, 190, 120));

        // Moves the cut-out by (40, 20): the box becomes 150..250 x 100..180, so x 170 is in the
        // left half and x 230 in the right, and (120, 120) now lies outside and reads as
        // transparent 0.
        drag(editor, 160, 120, 200, 140);
        assertEquals(LEFT, pixel(editor, 170, 140));
        assertEquals(RIGHT, pixel(editor, 230, 140));
        assertEquals(0, pixel(editor, 120, 120));
    }

    @Test
    public void cornerHandlesFlipDuplicateDeleteAndZoomRotate() throws Exception {
        InsertBackgroundActivity editor = startEditor().get();
        StickerView view = editor.imageStickerView;
        // Taps on the handles: (210, 80) top right flips, (110, 160) bottom left duplicates, (110,
        // 80) top left deletes.
        tap(editor, 210, 80);
        assertEquals("flipped", RIGHT, pixel(editor, 130, 120));
        assertEquals(LEFT, pixel(editor, 190, 120));

        tap(editor, 110, 160);
        assertEquals("duplicated", 2, view.getStickerCount());
        // The copy is drawn above the flipped original, so its unflipped colours win at the same
        // spot.
        assertEquals("the unflipped copy on top", LEFT, pixel(editor, 130, 120));
        tap(editor, 110, 80);
        assertEquals("the copy deleted", 1, view.getStickerCount());
        assertEquals(RIGHT, pixel(editor, 130, 120));
        // Taps the remaining sticker at the centre so the next delete tap targets it.
        tap(editor, 160, 120);
        tap(editor, 110, 80);
        assertEquals("the cut-out's last sticker stays", 1, view.getStickerCount());

        // the bottom-right corner, (50, 40) from the centre, dragged to (-80, 100): doubled, turned 90 degrees
        drag(editor, 210, 160, 80, 220);
        // (160, 50) is 70 above the centre, which maps back to 35 left of centre in the unturned,
        // unscaled sticker, where the flipped sticker shows RIGHT.
        assertEquals("turned: the left half on top", RIGHT, pixel(editor, 160, 50));
        assertEquals(LEFT, pixel(editor, 160, 190));
        // (160, 30) maps back to 45 left of centre, still inside the 50-wide half, though the old
        // box ended at y 80.
        assertEquals("grown past the old edge", RIGHT, pixel(editor, 160, 30));
    }

    @Test
    public void anEffectRefiltersTheCutOutsPixels() throws Exception {
        InsertBackgroundActivity editor = startEditor().get();
        editor.effectButton.performClick();
        assertEquals(View.VISIBLE, editor.effectPanel.getVisibility());
        assertEquals(13, editor.effectList.getCount());

        // Mars: contrast 1.5 about 128, then brightness +10, clamped
        pickEffect(editor, editor.getString(R.string.mars));
        // For LEFT: (100 - 128) x 1.5 + 128 = 86, plus 10 gives 96. RIGHT's green 40 gives -4,
        // which reaches the asserted 10 only if it is clamped to 0 before the +10 is added.
        assertEquals(Color.rgb(96, 171, 246), pixel(editor, 130, 120));
        assertEquals(Color.rgb(255, 10, 10), pixel(editor, 190, 120));
        // Adele (grey) starts again from the cut-out: 0.299 * 100 + 0.587 * 150 + 0.114 * 200 = 141
        pickEffect(editor, editor.getString(R.string.adele));
        // Filtering Mars's 96, 171, 246 instead would give 157, so 141 shows that the original
        // pixels are used.
        assertEquals(Color.rgb(141, 141, 141), pixel(editor, 130, 120));
        pickEffect(editor, "Normal");
        assertEquals(LEFT, pixel(editor, 130, 120));
        // Switching effects changes the one sticker rather than adding another.
        assertEquals(1, editor.imageStickerView.getStickerCount());
    }

    static void pickEffect(InsertBackgroundActivity editor, String name) {
        for (int i = 0; i < editor.effectList.getChildCount(); i++) {
            View row = editor.effectList.getChildAt(i);
            // Matches a row by its shown name and clicks its thumbnail; only rows already laid out
            // are searched, so a name beyond them fails.
            if (((TextView) row.findViewById(R.id.filter_name)).getText().toString().equals(name)) {
                row.findViewById(R.id.thumbnail1).performClick();
                return;
            }
        }
        fail("no effect " + name);
    }

    @Test
    public void stickerButtonListsTheServedPacksAndTheArrowDownloadsOneToAddFrom() throws Exception {
        online();
        InsertBackgroundActivity editor = startEditor().get();
        editor.stickerButton.performClick();
        waitFor("the pack tabs", () -> editor.stickerTabs.getChildCount() == 2);
        assertEquals("Hearts", ((TextView) editor.stickerTabs.getChildAt(0)).getText().toString());
        assertEquals("Stars", ((TextView) editor.stickerTabs.getChildAt(1)).getText().toString());
        assertEquals(View.VISIBLE, editor.stickerDownloadArrow.getVisibility());

        editor.stickerDownloadArrow.performClick();
        // The arrow first asks for confirmation, and the positive button starts the download.
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the pack's stickers", () -> editor.stickerList.getCount() == 3);
        File pack = new File(storage(), editor.getString(R.string.download_folder_name) + "/Hearts/Hearts");
        assertEquals(3, pack.list().length);
        assertEquals(View.VISIBLE, editor.stickerList.getVisibility());
        assertEquals(View.GONE, editor.stickerDownloadArrow.getVisibility());

        editor.stickerList.getChildAt(1).performClick();
        assertEquals(1, editor.commonStickerView.getStickerCount());
        // Row 1 adds the sticker decoded from stickerFilePaths.get(1), so the rows and the paths
        // share one order.
        assertTrue(BitmapFactory.decodeFile(editor.stickerFilePaths.get(1)).sameAs(shownBitmap(editor.commonStickerView)));
    }

    @Test
    public void aPackThatCannotBeOpenedOrListedClosesTheDialog() throws Exception {
        online();
        InsertBackgroundActivity editor = startEditor().get();
        // port holds the current domain setting, which the finally block puts back so that later
        // requests reach the server again.
        String port = ApiConfig.domainName;
        // A value under which the request fails, as the wait below shows; the failure must still
        // close processDialog.
        ApiConfig.domainName = "1:1";
        try {
            editor.stickerButton.performClick();
            waitFor("the failed request", () -> !editor.processDialog.isShowing());
        } finally {
            ApiConfig.domainName = port;
        }
        // a file where the pack's folder goes: unzipping fails
        editor.stickerButton.performClick();
        editor.stickerButton.performClick();
        waitFor("the pack tabs", () -> editor.stickerTabs.getChildCount() > 0);
        // A plain file takes the place of the pack's folder; createNewFile returning true also
        // proves nothing was there before.
        assertTrue(new File(storage(), editor.getString(R.string.download_folder_name) + "/Hearts").createNewFile());
        editor.stickerDownloadArrow.performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        waitFor("the unzip", () -> !editor.processDialog.isShowing());
        assertEquals("Sticker pack could not be opened.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void offlineStickerButtonAsksForANetwork() throws Exception {
        offline();
        InsertBackgroundActivity editor = startEditor().get();
        editor.stickerButton.performClick();
        assertEquals("Please Connect To Internet.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertEquals(0, editor.stickerTabs.getChildCount());
    }

    @Test
    public void unzipStickersRefusesAnEntryOutsideItsFolder() throws Exception {
        InsertBackgroundActivity editor = startEditor().get();
        File zip = new File(storage(), "Pack.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // A directory entry, a normal file, and one whose .. steps climb out of the pack
            // folder.
            for (String name : new String[]{"Pack/", "Pack/a.png", "Pack/../../evil.png"}) {
                out.putNextEntry(new ZipEntry(name));
                out.write(name.endsWith("/") ? new byte[0] : new byte[]{1, 2, 3});
                out.closeEntry();
            }
        }
        File target = new File(storage(), "unzip");
        // Returns false for the archive because of the climbing entry, while the normal entry is
        // still written; entry names are joined onto the given folder, hence Pack/Pack/a.png.
        assertFalse(editor.unzipStickers(zip.getPath(), target + File.separator + "Pack" + File.separator));
        assertTrue(new File(target, "Pack/Pack/a.png").isFile());
        assertFalse(new File(storage(), "evil.png").exists());
    }

    @Test
    public void saveWritesTheVideoInTheAppFolderAndOpensTheShareScreen() throws Exception {
        InsertBackgroundActivity editor = startEditor().get();
        editor.saveButton.performClick();
        // Waits for the share screen to be started, which comes after the video is written.
        waitFor("the video", () -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(Black_Share_Activity.class.getName(), share.getComponent().getClassName());
        // The share screen receives the saved file's path in the link_photo_es extra.
        File video = new File(share.getStringExtra("link_photo_es"));
        assertEquals(new File(storage(), editor.getString(R.string.folder_name)), video.getParentFile());
        assertTrue(video.getName(), video.getName().matches("Video_\\d+\\.mp4"));
        // ffprobe prints the first video stream's type, width and height as one CSV line.
        assertEquals("video,640,480", run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=codec_type,width,height", "-of", "csv=p=0", video.getPath()).trim());
        // the first frame, doubled from the 320x240 frame: the cut-out's left half at (260, 240)
        byte[] rgb = run("ffmpeg", "-v", "error", "-i", video.getPath(), "-frames:v", "1", "-f", "rawvideo", "-pix_fmt", "rgb24", "-")
                .getBytes(ISO_8859_1);
        // rgb24 rows are 640 pixels of 3 bytes each, so pixel (260, 240) starts at (240 x 640 +
        // 260) x 3 = 461580.
        int at = (240 * 640 + 260) * 3;
        int[] want = {Color.red(LEFT), Color.green(LEFT), Color.blue(LEFT)};
        for (int i = 0; i < 3; i++) {
            // A tolerance under 12 per channel allows for lossy video encoding.
            assertTrue("colour " + i + ": " + (rgb[at + i] & 0xff), Math.abs((rgb[at + i] & 0xff) - want[i]) < 12);
        }
        assertTrue(editor.isFinishing());
    }

    static String run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).start();
        // Reads all output before waitFor, so a full pipe cannot block the process; a non-zero
        // exit fails the test.
        String out = new String(process.getInputStream().readAllBytes(), ISO_8859_1);
        assertEquals(0, process.waitFor());
        return out;
    }
}
