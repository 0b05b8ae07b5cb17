/*
 * Sticker touch handler whose only action is on tap: it builds a new DrawableSticker from the
 * current sticker's drawable and adds it to the same StickerView. Drag and finger-up events are
 * ignored.
 */
package app.sticker;

import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public class DuplicateStickerOperation implements StickerTouchListener {

    public DuplicateStickerOperation() {
    }

    @Override
    public void onDrag(StickerView view, MotionEvent event) {
    }

    @Override
    public void onTap(StickerView view, MotionEvent event) {
        // The decoded cut-out is not used; the current sticker's drawable is added again
        new BitmapDrawable(Resources.getSystem(),
                BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/temporary_new_cut_out_tai.png"));
        // Only works when the current sticker is a DrawableSticker; any other type throws
        // ClassCastException.
        DrawableSticker drawableSticker = new DrawableSticker(((DrawableSticker) view.getCurrentSticker()).drawable);
        // Each tap creates and adds one more sticker object, so three taps give three extra
        // stickers.
        view.addSticker(drawableSticker);
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) { }

}
