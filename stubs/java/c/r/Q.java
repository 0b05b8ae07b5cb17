/* Stand-in for the storage-folder helpers (obfuscated c.r.Q): folders under the external storage
 * root, created on demand. */
package c.r;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class Q {

    /** Path of folder under the external storage root; the folder is created if missing. */
    public static String e(String folder) {
        File dir = new File(Environment.getExternalStorageDirectory(), folder);
        dir.mkdirs();
        return dir.getPath();
    }

    /** File name inside folder (under the external storage root); the folder is created. */
    public static File a(Context context, String folder, String name) {
        return new File(e(folder), name);
    }

    /** True when external storage is mounted and writable. */
    public static boolean e() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
