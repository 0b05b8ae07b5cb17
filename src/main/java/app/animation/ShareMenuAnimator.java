/*
 * Drives the share menu's open and close animation by sliding every sub-button with a view
 * property animation over DURATION milliseconds. The library calls the two overrides with the main
 * button's centre, and both go through slide. slide sets the shared animating flag and gives each
 * item an ItemEnd callback. Only the callback made for the last item in the loop clears animating,
 * and every callback hands its item back to the library's restore step.
 */
package app.animation;

import android.graphics.Point;
import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;
import com.oguzdev.circularfloatingactionmenu.library.animation.MenuAnimationHandler;

/**
 * The share menu's animation: on open each share button slides out from the main button to its
 * place on the arc, on close it slides back and leaves the screen.
 */
public class ShareMenuAnimator extends MenuAnimationHandler {
    /**
     * Length of every slide in milliseconds; all items use the same value, so they start and
     * finish together.
     */
    public static final long DURATION = 300L;

    @Override
    public void animateMenuOpening(Point center) {
        slide(center, true);
    }

    @Override
    public void animateMenuClosing(Point center) {
        slide(center, false);
    }

    /**
     * Opening starts each view centred on the main button and moves it by its offset to the
     * place; closing moves it from the place back by the same offset.
     */
    public void slide(Point center, boolean opening) {
        this.animating = true;
        int count = this.menu.subActionItems.size();
        for (FloatingActionMenu.Item item : this.menu.subActionItems) {
            // Offset from the main button's centre to the item's centre, e.g. item x 200 and width
            // 40 give centre 220, and a main centre x of 100 gives dx 120.
            float dx = item.x + item.width / 2 - center.x;
            float dy = item.y + item.height / 2 - center.y;
            View view = item.view;
            if (opening) {
                // --count reaches 0 only on the final loop pass, so exactly one ItemEnd is built
                // with last true.
                view.animate().translationX(dx).translationY(dy).setDuration(DURATION).withEndAction(new ItemEnd(this, item, true, --count == 0));
            } else {
                view.animate().translationX(-dx).translationY(-dy).setDuration(DURATION).withEndAction(new ItemEnd(this, item, false, --count == 0));
            }
        }
    }

    /**
     * End-of-animation callback for one item; it carries the item, the direction and whether it is
     * the one allowed to clear animating.
     */
    static class ItemEnd implements Runnable {
        public final ShareMenuAnimator animator;
        public final FloatingActionMenu.Item item;
        public final boolean opened;
        public final boolean last;

        ItemEnd(ShareMenuAnimator animator, FloatingActionMenu.Item item, boolean opened, boolean last) {
            this.animator = animator;
            this.item = item;
            this.opened = opened;
            this.last = last;
        }

        @Override
        public void run() {
            // opened tells the library's restore step whether the item should be left in its open
            // place or hidden again.
            animator.restoreSubActionViewAfterAnimation(item, opened);
            if (last) {
                animator.animating = false;
            }
        }
    }
}
