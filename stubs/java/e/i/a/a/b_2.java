/* Stand-in for the circular floating action menu library's resource class (obfuscated
 * e.i.a.a.b_2, the library's R): its menu radius is the app's dimen action_menu_radius. */
package e.i.a.a;

public final class b_2 {
    public static final int action_menu_radius = black.orange.background.changer.corner.R.dimen.action_menu_radius;
}
