/* Stand-in for the circular floating action menu library's default animation
 * (DefaultAnimationHandler): no motion, each sub button goes straight to its place on open and
 * straight off the screen on close. */
package com.oguzdev.circularfloatingactionmenu.library.animation;

import android.graphics.Point;

import com.oguzdev.circularfloatingactionmenu.library.FloatingActionMenu;

public class DefaultAnimationHandler extends MenuAnimationHandler {
    @Override
    public void animateMenuOpening(Point center) {
        for (FloatingActionMenu.Item item : menu.subActionItems) {
            restoreSubActionViewAfterAnimation(item, true);
        }
    }

    @Override
    public void animateMenuClosing(Point center) {
        for (FloatingActionMenu.Item item : menu.subActionItems) {
            restoreSubActionViewAfterAnimation(item, false);
        }
    }
}
