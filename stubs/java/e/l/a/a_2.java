/* Stand-in for the photo-filter library's resource class (obfuscated e.l.a.a_2, the library's R):
 * its thumbnail size is the app's dimen thumbnail_size. */
package e.l.a;

public final class a_2 {
    public static final int thumbnail_size = black.orange.background.changer.corner.R.dimen.thumbnail_size;
}
