/* Stand-in for AppCompat's AppCompatActivity (obfuscated c.a.a.n): the app's activities extend it
 * and use nothing beyond what android.app.Activity already has. */
package c.a.a;

import android.app.Activity;

public class n extends Activity {
}
