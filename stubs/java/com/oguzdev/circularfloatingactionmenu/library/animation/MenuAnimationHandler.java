/* Stand-in for the circular floating action menu library's animation handler base (MenuAnimationHandler). The
 * menu (FloatingActionMenu) calls a(menu) once from
 * its constructor, then on an animated open a(center) and on an animated close b(center), where
 * center is the main button's centre in the content view's coordinates.
 * - Opening: the menu has set every item's place (item.a, item.b = left, top in the content
 *   view) and added every item's view to the content view with its top-left at
 *   (center.x - item.c / 2, center.y - item.d / 2), i.e. centred on the main button. The handler
 *   moves each view to its place (e.g. by translationX/Y = place - start) and, when an item has
 *   arrived, calls a(item, true).
 * - Closing: the views sit at their places; the handler moves them back to the centre and, for
 *   each item, calls a(item, false) at the end, which takes the view off the content view.
 * While b is true the menu ignores open/close/toggle (set it while an animation runs). */
package com.oguzdev.circularfloatingactionmenu.library.animation;

import android.graphics.Point;
import android.view.View;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

public abstract class MenuAnimationHandler {
    /** The menu this handler animates. */
    public FloatingActionMenu a;
    /** True while an animation runs. */
    public boolean b;

    public void a(FloatingActionMenu menu) {
        this.a = menu;
    }

    /** Animate opening; call a(item, true) for every item at its end. */
    public abstract void a(Point center);

    /** Animate closing; call a(item, false) for every item at its end. */
    public abstract void b(Point center);

    /** Ends an item's animation: translation reset, alpha 1, rotation 0, scale 1; opened puts the
     * view at its place, otherwise the view is taken off the content view. */
    public void a(FloatingActionMenu.Item item, boolean opened) {
        View view = item.e;
        view.setTranslationX(0);
        view.setTranslationY(0);
        view.setAlpha(1f);
        view.setRotation(0);
        view.setScaleX(1f);
        view.setScaleY(1f);
        if (opened) {
            a.a(item, item.a, item.b);
        } else {
            a.a(item);
        }
    }
}
