/* Stand-in for the circular floating action menu library's animation handler base
 * (MenuAnimationHandler). The menu (FloatingActionMenu) calls setMenu(menu) once from its
 * constructor, then on an animated open animateMenuOpening(center) and on an animated close
 * animateMenuClosing(center), where center is the main button's centre in the content view's
 * coordinates.
 * - Opening: the menu has set every item's place (item.x, item.y = left, top in the content
 *   view) and added every item's view to the content view with its top-left at
 *   (center.x - item.width / 2, center.y - item.height / 2), i.e. centred on the main button. The
 *   handler moves each view to its place (e.g. by translationX/Y = place - start) and, when an
 *   item has arrived, calls restoreSubActionViewAfterAnimation(item, true).
 * - Closing: the views sit at their places; the handler moves them back to the centre and, for
 *   each item, calls restoreSubActionViewAfterAnimation(item, false) at the end, which takes the
 *   view off the content view.
 * While animating is true the menu ignores open/close/toggle (set it while an animation runs). */
package com.oguzdev.circularfloatingactionmenu.library.animation;

import android.graphics.Point;
import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

public abstract class MenuAnimationHandler {
    /** The menu this handler animates. */
    public FloatingActionMenu menu;
    /** True while an animation runs. */
    public boolean animating;

    public void setMenu(FloatingActionMenu menu) {
        this.menu = menu;
    }

    /** Animate opening; call restoreSubActionViewAfterAnimation(item, true) for every item at its
     * end. */
    public abstract void animateMenuOpening(Point center);

    /** Animate closing; call restoreSubActionViewAfterAnimation(item, false) for every item at its
     * end. */
    public abstract void animateMenuClosing(Point center);

    /** Ends an item's animation: translation reset, alpha 1, rotation 0, scale 1; opened puts the
     * view at its place, otherwise the view is taken off the content view. */
    public void restoreSubActionViewAfterAnimation(FloatingActionMenu.Item item, boolean opened) {
        View view = item.view;
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1f);
        view.setRotation(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        if (opened) {
            menu.placeItemView(item, item.x, item.y);
        } else {
            menu.removeItemView(item);
        }
    }
}
