/*
 * Checks EditText_Activity, the screen that turns typed text into an image sticker. The round-trip
 * test writes a blue cut-out PNG to external storage so that InsertBackgroundActivity can open. It
 * clicks the editor's text button, follows into the text screen and styles the preview through its
 * fields and bars. It then taps done and checks the saved PNG, and checks that the editor adds
 * exactly one sticker from it when it comes back. The other tests build the text screen alone to
 * cover the colour picker dialogs and the shadow offset bars.
 */
package black.orange.background.changer.corner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.SeekBar;

import app.sticker.DrawableSticker;
import black.orange.background.changer.corner.ui.activity.EditText_Activity;
import black.orange.background.changer.corner.ui.activity.InsertBackgroundActivity;
import black.orange.background.changer.corner.view.HorizontalListView;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 8: the text editor, opened from the editor's text button, and the sticker it hands back. */
public class TextEditorTest extends AppTestBase {

    @Test
    public void textButtonRoundTripAddsTheDrawnTextAsSticker() throws Exception {
        // The cut-out the editor needs, as the cut-out screen leaves it.
        Bitmap cutOut = Bitmap.createBitmap(120, 90, Bitmap.Config.ARGB_8888);
        new Canvas(cutOut).drawColor(Color.BLUE);
        savePng(cutOut, new File(Environment.getExternalStorageDirectory(), "temporary_new_cut_out_tai.png"));
        ActivityController<InsertBackgroundActivity> editorController = Robolectric.buildActivity(InsertBackgroundActivity.class).setup();
        InsertBackgroundActivity editor = editorController.get();
        // Kept so the later checks can count exactly one new sticker and find it at this index.
        int stickersBefore = editor.commonStickerView.getStickerCount();
        editor.textButton.performClick();
        // Paused and stopped by hand, as leaving for another activity would do. The later
        // restart().resume() then runs the editor's return path, where the sticker is expected to
        // appear.
        editorController.pause().stop();
        EditText_Activity text = follow(editor, EditText_Activity.class);

        text.editText.setText("Hello");
        // The preview follows the edit field as soon as the text is set.
        assertEquals("Hello", text.previewText.getText().toString());
        Typeface before = text.previewText.getTypeface();
        ((HorizontalListView) text.findViewById(R.id.listview)).getChildAt(2).performClick();
        // Only checks that the Typeface object changed, not which font entry 2 holds.
        assertNotSame(before, text.previewText.getTypeface());
        text.sizeSeekBar.setProgress(60);
        // The size bar is read as sp. With a scaledDensity of 2, progress 60 gives a text size of
        // 120 px.
        assertEquals(60 * text.getResources().getDisplayMetrics().scaledDensity, text.previewText.getTextSize(), 0.01f);
        text.radiusSeekBar.setProgress(8);
        // The radius bar maps one to one onto the shadow radius.
        assertEquals(8f, text.previewText.getShadowRadius(), 0f);
        text.gravityButton.performClick();
        tapDialogButton(DialogInterface.BUTTON_POSITIVE);
        // Only the horizontal bits are compared, since the preview's gravity may also carry
        // vertical bits.
        assertEquals(Gravity.RIGHT, text.previewText.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);

        text.doneButton.performClick();
        // The text is saved before the screen finishes, so the test waits for finishing before it
        // opens the file.
        waitFor("text image saved", text::isFinishing);
        Bitmap saved = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_text_tai.png");
        // The image is as wide as the whole textLayout, not just the text.
        assertEquals(text.textLayout.getWidth(), saved.getWidth());
        // A fully transparent corner shows the background is left clear.
        assertEquals("clear around the text", 0, Color.alpha(saved.getPixel(0, 0)));
        // Scans down the column through the preview's horizontal centre, over the preview's
        // height, for any pure black pixel. getX and getY are relative to the preview's parent.
        int textX = (int) (text.previewText.getX() + text.previewText.getWidth() / 2f);
        boolean inked = false;
        for (int y = (int) text.previewText.getY(); y < text.previewText.getY() + text.previewText.getHeight(); y++) {
            inked |= saved.getPixel(textX, y) == Color.BLACK;
        }
        assertTrue("the text is drawn in black", inked);

        // Returning to the editor is what should turn the saved file into a sticker.
        editorController.restart().resume();
        assertEquals(stickersBefore + 1, editor.commonStickerView.getStickerCount());
        DrawableSticker added = (DrawableSticker) editor.commonStickerView.stickers.get(stickersBefore);
        // sameAs compares size, config and every pixel, so the sticker must be the saved image
        // itself.
        assertTrue(((BitmapDrawable) added.drawable).getBitmap().sameAs(saved));
        // A second pause and resume with no new text must not add the same image again.
        editorController.pause().resume();
        assertEquals("added once only", stickersBefore + 1, editor.commonStickerView.getStickerCount());
    }

    /** The picker's own layout: preview, swatch row, then label and bar pairs. */
    static ViewGroup pickerLayout() {
        // getView gives the custom content view set on the latest dialog, not its title or
        // buttons.
        return (ViewGroup) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
    }

    @Test
    public void colourButtonsPickTextAndShadowColoursThroughThePicker() {
        EditText_Activity text = Robolectric.buildActivity(EditText_Activity.class).setup().get();
        text.textColorButton.performClick();
        ((ViewGroup) pickerLayout().getChildAt(1)).getChildAt(3).performClick();
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Color.RED, text.previewText.getCurrentTextColor());
        // Picking a text colour leaves the shadow at its starting black.
        assertEquals(Color.BLACK, text.previewText.getShadowColor());

        // The shadow picker has an opacity bar, and a half-clear pick stays half clear.
        text.shadowColorButton.performClick();
        ((ViewGroup) pickerLayout().getChildAt(1)).getChildAt(8).performClick();
        ((SeekBar) pickerLayout().getChildAt(9)).setProgress(0x80);
        tapDialogButton(AlertDialog.BUTTON_POSITIVE);
        // Swatch 8 is blue (0x0000FF). With alpha 0x80 from the bar, that gives 0x800000FF, while
        // the text colour stays red.
        assertEquals(0x800000FF, text.previewText.getShadowColor());
        assertEquals(Color.RED, text.previewText.getCurrentTextColor());

        text.shadowColorButton.performClick();
        ((ViewGroup) pickerLayout().getChildAt(1)).getChildAt(6).performClick();
        tapDialogButton(AlertDialog.BUTTON_NEGATIVE);
        // Cancelling a picker after choosing swatch 6 must leave the earlier shadow colour as it
        // was.
        assertEquals("cancel keeps the shadow colour", 0x800000FF, text.previewText.getShadowColor());
    }

    @Test
    public void shadowOffsetBarsReachBothSides() {
        EditText_Activity text = Robolectric.buildActivity(EditText_Activity.class).setup().get();
        text.radiusSeekBar.setProgress(4);
        // The offset bars are read as progress minus 15. Bar 0 gives -15 and bar 30 gives +15, so
        // the shadow can fall on either side.
        text.shadowX_SeekBar.setProgress(0);
        text.shadowY_SeekBar.setProgress(30);
        assertEquals(-15f, text.previewText.getShadowDx(), 0f);
        assertEquals(15f, text.previewText.getShadowDy(), 0f);
        assertEquals(4f, text.previewText.getShadowRadius(), 0f);
    }
}
