/*
 * Three touch callbacks, each receiving the StickerView and the MotionEvent; the sticker
 * operations implement it and RoundHandleSticker forwards to one.
 */
package app.sticker;

import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public interface StickerTouchListener {
    void onDrag(StickerView stickerView, MotionEvent event);
    void onTap(StickerView stickerView, MotionEvent event);
    void onUp(StickerView stickerView, MotionEvent event);
}
