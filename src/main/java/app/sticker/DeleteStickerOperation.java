/*
 * Tap operation that removes the view's current sticker however many stickers remain; drag and
 * finger-up events are ignored.
 */
package app.sticker;

import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public class DeleteStickerOperation implements StickerTouchListener {

    @Override
    public void onTap(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }

    @Override
    public void onDrag(StickerView stickerView, MotionEvent event) { }

    @Override
    public void onUp(StickerView stickerView, MotionEvent event) { }

}
