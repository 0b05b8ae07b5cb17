/* Stand-in for Glide's entry point (obfuscated e.e.a.c_2): c(context) gives a request manager. */
package e.e.a;

import android.content.Context;

public class c_2 {

    public static m c(Context context) {
        return new m();
    }
}
