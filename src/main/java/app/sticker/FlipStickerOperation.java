/*
 * Tap operation that calls the view's flipCurrentSticker with the fixed argument 1; drag and
 * finger-up events do nothing.
 */
package app.sticker;

import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public class FlipStickerOperation implements StickerTouchListener {

    @Override
    public void onDrag(StickerView view, MotionEvent event) { }

    @Override
    public void onTap(StickerView view, MotionEvent event) {
        view.flipCurrentSticker(1);
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) { }

}
