/*
 * Drives the photo flow under Robolectric: a picture is picked from the gallery or the camera,
 * cropped in UCropActivity, erased in CutOutActivity, saved, and shown as a sticker in
 * InsertBackgroundActivity. Each screen is built from the intent the previous screen sent, and its
 * result is fed back through the shadow's receiveResult, so the helpers must run in order:
 * startedForResult only peeks at the pending start, and answer or giveBack then consumes it. The
 * gradient from picture() makes every crop offset readable from a single pixel's colour. The last
 * test covers an unreadable file at both the crop and the cut-out step.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import app.sticker.DrawableSticker;
import black.orange.background.changer.corner.cropimage.UCropActivity;
import black.orange.background.changer.corner.cutout.CutOutActivity;
import black.orange.background.changer.corner.ui.activity.HomeActivity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;
import black.orange.background.changer.corner.ui.activity.PhotoSelectActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

public class PhotoCutOutTest extends AppTestBase {

    /** A picture whose pixel (x, y) is rgb(x, y, 128), so every crop offset shows. */
    static Bitmap picture(int w, int h) {
        // Color.rgb does not clamp its channels, so w and h should stay at most 256; then each
        // coordinate fits in one 0–255 channel, and pixel (x, y) of any crop tells its offset
        // directly.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                b.setPixel(x, y, Color.rgb(x, y, 128));
            }
        }
        return b;
    }

    /** Home's Start button, followed to the photo screen. */
    static PhotoSelectActivity openPhotoSelect() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.btnStart).performClick();
        // follow comes from AppTestBase; here it moves from Home to the screen that the Start
        // click launched.
        return follow(home, PhotoSelectActivity.class);
    }

    /** Starts the screen that from asked for with the given request code. */
    static <T extends Activity> T startedForResult(Activity from, Class<T> expected, int requestCode) {
        // Peek rather than get, so that a later answer or giveBack can still consume the same
        // start and deliver the result to it.
        ShadowActivity.IntentForResult sent = shadowOf(from).peekNextStartedActivityForResult();
        assertEquals(expected.getName(), sent.intent.getComponent().getClassName());
        assertEquals(requestCode, sent.requestCode);
        // setup() runs the whole create/start/resume sequence, so a screen that fails on a bad
        // input has already finished by the time this returns.
        return Robolectric.buildActivity(expected, sent.intent).setup().get();
    }

    /** Answers the screen from started for a result, as the system does, with code and data. */
    static void answer(Activity from, int resultCode, Intent data) {
        // Robolectric records a start-for-result in both the for-result queue and the plain
        // started queue. Both are consumed here, so a later peekNextStartedActivity sees only the
        // screens started after this result.
        Intent sent = shadowOf(from).getNextStartedActivityForResult().intent;
        shadowOf(from).getNextStartedActivity();
        shadowOf(from).receiveResult(sent, resultCode, data);
    }

    /** Hands the finished child's result back to from. */
    static void giveBack(Activity from, Activity child) {
        // The child must already have called finish(); its recorded result code and intent are
        // then replayed to from as if the system delivered them.
        assertTrue(child.isFinishing());
        answer(from, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A finger dragged over the view in view pixels. */
    static void drag(View view, float x1, float y1, float x2, float y2) {
        long t = SystemClock.uptimeMillis();
        // One DOWN, four MOVEs at quarter steps and one UP, all with a single pointer. For x1 = 0
        // and x2 = 120 the moves land at 30, 60, 90 and 120, so the last move already sits on the
        // end point where the UP lifts.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x1, y1, 0));
        for (int i = 1; i <= 4; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE,
                    x1 + (x2 - x1) * i / 4, y1 + (y2 - y1) * i / 4, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 5, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    /** Drags the crop frame from picture point (x, y) by (dx, dy) picture pixels. */
    static void dragFrame(UCropActivity crop, float x, float y, float dx, float dy) {
        UCropActivity.CropView v = crop.cropView;
        // The crop view maps picture pixels to view pixels, so callers can give frame positions in
        // the picture's own coordinates whatever the view's scale.
        drag(v, v.toViewX(x), v.toViewY(y), v.toViewX(x + dx), v.toViewY(y + dy));
    }

    /** Waits for the photo screen to save the cut-out and open the editor. */
    static InsertBackgroundActivity editorAfterSave(PhotoSelectActivity photo) {
        // The save happens off the test's direct call chain, so the test polls until a start is
        // recorded; earlier for-result starts have already been drained by answer, so any start
        // seen here is the editor.
        waitFor("the editor to open", () -> shadowOf(photo).peekNextStartedActivity() != null);
        return follow(photo, InsertBackgroundActivity.class);
    }

    static File savedCutOut() {
        // The photo screen writes the cut-out to this fixed name at the root of external storage,
        // and the tests read it back from there.
        return new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png");
    }

    @Test
    public void galleryPictureIsCroppedCutOutAndOpensInTheEditor() throws Exception {
        // A 200x160 gradient PNG that the gallery answer will point at.
        File made = savePng(picture(200, 160), new File(Environment.getExternalStorageDirectory(), "made.png"));
        PhotoSelectActivity photo = openPhotoSelect();
        photo.findViewById(R.id.iv_open_gallery).performClick();
        Intent chooser = shadowOf(photo).peekNextStartedActivityForResult().intent;
        // The gallery click sends a chooser, and the PICK intent travels inside it as
        // EXTRA_INTENT.
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        answer(photo, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(made)));

        UCropActivity crop = startedForResult(photo, UCropActivity.class, 69);
        assertEquals("Crop Image", crop.titleView.getText().toString());
        // Trace: the frame starts as the whole picture (0, 0, 200, 160); the drag pulls the
        // bottom-right corner to (140, 120).
        dragFrame(crop, 200, 160, -60, -40);   // bottom-right corner in: (0, 0, 140, 120)
        dragFrame(crop, 0, 0, 20, 10);         // top-left corner in: (20, 10, 140, 120)
        // Moving by (100, 100) would give (120, 110, 240, 220); the frame keeps its 120x110 size
        // and clamps at the right and bottom edges to (80, 50, 200, 160).
        dragFrame(crop, 80, 65, 100, 100);     // moved, stopped at the picture's edges
        crop.doneButton.performClick();
        Bitmap cropped = BitmapFactory.decodeFile(((Uri) shadowOf(crop).getResultIntent()
                .getParcelableExtra("com.yalantis.ucrop.OutputUri")).getPath());
        // The frame (80, 50, 200, 160) gives 120x110, and the gradient puts rgb(80, 50, 128) at
        // the first pixel and rgb(199, 159, 128) at the last.
        assertEquals(120, cropped.getWidth());
        assertEquals(110, cropped.getHeight());
        assertEquals(Color.rgb(80, 50, 128), cropped.getPixel(0, 0));
        assertEquals(Color.rgb(199, 159, 128), cropped.getPixel(119, 109));
        giveBack(photo, crop);

        CutOutActivity cut = startedForResult(photo, CutOutActivity.class, 368);
        CutOutActivity.EraseView v = cut.eraseView;
        // Erases along picture row 20 across the whole cropped width; the band reaches row 0, so
        // (60, 20) and (5, 5) both come out transparent.
        drag(v, v.toViewX(0), v.toViewY(20), v.toViewX(120), v.toViewY(20));   // a 40 px band erased
        cut.doneButton.performClick();
        giveBack(photo, cut);

        InsertBackgroundActivity editor = editorAfterSave(photo);
        Bitmap saved = BitmapFactory.decodeFile(savedCutOut().getPath());
        assertEquals(120, saved.getWidth());
        assertEquals(110, saved.getHeight());
        // Alpha 0 shows that the erase reached the saved file and was not just drawn on screen.
        assertEquals(0, Color.alpha(saved.getPixel(60, 20)));
        assertEquals(0, Color.alpha(saved.getPixel(5, 5)));
        // An untouched pixel keeps the cropped colour: crop offset (80, 50) plus (60, 100) gives
        // rgb(140, 150, 128).
        assertEquals(Color.rgb(140, 150, 128), saved.getPixel(60, 100));
        assertEquals(1, editor.imageStickerView.getStickerCount());
        DrawableSticker sticker = (DrawableSticker) editor.imageStickerView.stickers.get(0);
        Bitmap shown = ((BitmapDrawable) sticker.drawable).getBitmap();
        // The editor's single sticker must hold the same pixels as the saved file.
        assertTrue(shown.sameAs(saved));
    }

    /** A camera app on the device. */
    static ResolveInfo camera() {
        // A fake resolvable camera activity, so the app's capture intent has somewhere to go and
        // the click is not rejected as having no handler.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        return camera;
    }

    @Test
    public void cameraPhotoGoesThroughCropAndCutOutToTheEditor() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        PhotoSelectActivity photo = openPhotoSelect();
        photo.findViewById(R.id.iv_open_camera).performClick();
        Intent capture = shadowOf(photo).peekNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The capture target must be a content Uri rather than a file Uri, so the camera app
        // writes through the resolver.
        assertEquals("content", output.getScheme());
        // The camera app writes a JPEG (no alpha) into the app's FileProvider Uri.
        try (OutputStream out = photo.getContentResolver().openOutputStream(output)) {
            // JPEG has no alpha channel, so any transparency found later must come from the
            // cut-out step.
            picture(160, 120).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The camera answers with null data; the photo screen has to find the picture through the
        // Uri it handed out.
        answer(photo, Activity.RESULT_OK, null);

        UCropActivity crop = startedForResult(photo, UCropActivity.class, 69);
        // Done with no drag keeps the whole 160x120 picture, which the saved size checks confirm.
        crop.doneButton.performClick();
        giveBack(photo, crop);
        CutOutActivity cut = startedForResult(photo, CutOutActivity.class, 368);
        CutOutActivity.EraseView v = cut.eraseView;
        // A short erase along row 0 from x 0 to x 10 makes the corner transparent, while (100,
        // 100), far from the stroke, stays fully opaque.
        drag(v, v.toViewX(0), v.toViewY(0), v.toViewX(10), v.toViewY(0));
        cut.doneButton.performClick();
        giveBack(photo, cut);

        editorAfterSave(photo);
        Bitmap saved = BitmapFactory.decodeFile(savedCutOut().getPath());
        assertEquals(160, saved.getWidth());
        assertEquals(120, saved.getHeight());
        assertEquals(0, Color.alpha(saved.getPixel(0, 0)));
        assertEquals(255, Color.alpha(saved.getPixel(100, 100)));
    }

    @Test
    public void cameraPhotoIsFoundAfterTheScreenIsRecreated() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera());
        ActivityController<PhotoSelectActivity> screen = Robolectric.buildActivity(PhotoSelectActivity.class).setup();
        screen.get().findViewById(R.id.iv_open_camera).performClick();
        // Read before recreation; the new instance must still know this path, because the camera
        // result carries no data.
        String photoPath = screen.get().imagePath;
        // the system recreates the screen while the camera app is open
        screen.recreate();
        // Calls onActivityResult directly on the recreated instance with the camera request code
        // and null data, as the system would on return.
        screen.get().onActivityResult(2222, Activity.RESULT_OK, null);
        Intent crop = shadowOf(screen.get()).peekNextStartedActivityForResult().intent;
        // The crop input must point at the file recorded before recreation, proving the path
        // survived it.
        assertEquals(Uri.fromFile(new File(photoPath)), crop.getParcelableExtra("com.yalantis.ucrop.InputUri"));
    }

    @Test
    public void unreadablePictureEndsCropWith96AndCutOutWith3680() throws Exception {
        File notPicture = new File(Environment.getExternalStorageDirectory(), "notes.png");
        try (OutputStream out = new FileOutputStream(notPicture)) {
            // Plain text under a .png name, so nothing can decode it as a picture.
            out.write("not a picture".getBytes());
        }
        PhotoSelectActivity photo = openPhotoSelect();
        photo.findViewById(R.id.iv_open_gallery).performClick();
        answer(photo, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(notPicture)));
        UCropActivity crop = startedForResult(photo, UCropActivity.class, 69);
        // The crop screen fails while it is being set up and finishes itself with this result code
        // and a Throwable under the error extra.
        assertEquals(96, shadowOf(crop).getResultCode());
        assertTrue(shadowOf(crop).getResultIntent().getSerializableExtra("com.yalantis.ucrop.Error") instanceof Throwable);
        giveBack(photo, crop);
        // After a failed crop the photo screen must not go on to the cut-out, so nothing new is
        // started.
        assertNull("no cut-out after a failed crop", shadowOf(photo).peekNextStartedActivity());

        Intent cutIntent = new Intent(photo, CutOutActivity.class).putExtra("cutoutImageUri", Uri.fromFile(notPicture).toString());
        // The cut-out is built directly with the same bad Uri, to check its own failure result
        // independent of the crop step.
        CutOutActivity cut = Robolectric.buildActivity(CutOutActivity.class, cutIntent).setup().get();
        assertTrue(cut.isFinishing());
        assertEquals(3680, shadowOf(cut).getResultCode());
        assertTrue(shadowOf(cut).getResultIntent().getSerializableExtra("CUTOUT_EXTRA_RESULT") instanceof Exception);
    }
}
