/* Stand-in for Google Mobile Ads' internal logger (obfuscated e.h.b.a.g.a.Rg): c logs an error,
 * d a warning. */
package e.h.b.a.g.a;

import android.util.Log;

public class Rg {

    public static void c(String message, Throwable error) {
        Log.e("Ads", message, error);
    }

    public static void d(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
