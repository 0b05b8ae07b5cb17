/*
 * Tap operation that removes the current sticker unless exactly one remains; drag and finger-up
 * events do nothing.
 */
package app.sticker;

import android.view.MotionEvent;

import black.orange.background.changer.corner.sticker.StickerView;

public class DeleteOnlyStickerOperation implements StickerTouchListener {

    @Override
    public void onDrag(StickerView stickerView, MotionEvent event) { }

    @Override
    public void onTap(StickerView view, MotionEvent event) {
        // With one sticker left, a line is printed and nothing is removed.
        if (view.getStickerCount() == 1) {
            System.out.println("---------sticker");
        } else {
            view.removeCurrentSticker();
        }
    }

    @Override
    public void onUp(StickerView view, MotionEvent event) { }

}
