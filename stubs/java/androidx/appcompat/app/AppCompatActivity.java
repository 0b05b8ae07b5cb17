/* Stand-in for AppCompat's AppCompatActivity: the app's activities extend it
 * and use nothing beyond what android.app.Activity already has. */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Extends plain Activity here, where AppCompat's own class extends FragmentActivity.
 */
public class AppCompatActivity extends Activity {
}
