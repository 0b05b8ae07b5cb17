/* Stand-in for the circular floating action menu library's resource class (R): its menu radius is
 * the app's dimen action_menu_radius. */
package com.oguzdev.circularfloatingactionmenu.library;

public final class R {
    public static final class dimen {
        public static final int action_menu_radius = black.orange.background.changer.corner.R.dimen.action_menu_radius;
    }
}
