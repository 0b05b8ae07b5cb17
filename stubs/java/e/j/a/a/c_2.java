/* Stand-in for the fancy gif dialog (obfuscated e.j.a.a.c_2) and its builder c_2.a_2: a() shows an
 * AlertDialog with title a, message b, the picture of drawable k, and button c (text colour e_4) that
 * calls listener h; j says whether back / outside touch may cancel it. */
package e.j.a.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.ImageView;

public class c_2 {

    public static class a_2 {
        public final Activity activity;
        /** Title. */
        public String a;
        /** Message. */
        public String b;
        /** Button text. */
        public String c;
        /** Button colour, e.g. "#FF4081". */
        public String e_4;
        /** Colour of the second (negative) button, which this app never gives text to. */
        public String f;
        /** Called when the button is pressed. */
        public d_2 h;
        /** Cancelable. */
        public boolean j;
        /** Drawable shown in the dialog. */
        public int k;

        public a_2(Activity activity) {
            this.activity = activity;
        }

        /** Builds and shows the dialog. */
        public AlertDialog a() {
            ImageView picture = new ImageView(activity);
            picture.setAdjustViewBounds(true);
            if (k != 0) {
                picture.setImageResource(k);
            }
            AlertDialog dialog = new AlertDialog.Builder(activity)
                    .setTitle(a)
                    .setMessage(b)
                    .setView(picture)
                    .setCancelable(j)
                    .setPositiveButton(c, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            if (h != null) {
                                h.a();
                            }
                        }
                    })
                    .create();
            dialog.show();
            if (e_4 != null && dialog.getButton(DialogInterface.BUTTON_POSITIVE) != null) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor(e_4));
            }
            return dialog;
        }
    }
}
