/*
 * Holds a view, a sticker and a position so that the placeSticker call can be deferred and run by
 * whatever executes this Runnable.
 */
package app.sticker;

import black.orange.background.changer.corner.sticker.StickerView;

public class StickerSelectRunnable implements Runnable {

    public final StickerView view;
    public final Sticker sticker;
    public final int position;

    public StickerSelectRunnable(StickerView view, Sticker sticker, int position) {
        this.view = view;
        this.sticker = sticker;
        this.position = position;
    }

    @Override
    public void run() {
        view.placeSticker(sticker, position);
    }

}
