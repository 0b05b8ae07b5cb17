/* Stand-in for AppCompat's AlertDialog (obfuscated c.a.a.m) and its Builder (m.a_2). It is a real
 * android.app.AlertDialog underneath, so the framework draws it and test tools see it. */
package c.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class m extends AlertDialog {

    public m(Context context, int themeResId) {
        super(context, themeResId);
    }

    /** Sets the button in slot which (BUTTON_POSITIVE, BUTTON_NEGATIVE or BUTTON_NEUTRAL). */
    public void a(int which, CharSequence text, DialogInterface.OnClickListener listener) {
        setButton(which, text, listener);
    }

    /** What the builder collects before a() makes the dialog. */
    public static class Params {
        public final Context context;
        /** Title. */
        public CharSequence f;
        /** Message. */
        public CharSequence h;
        /** Positive button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        /** Negative button text and listener. */
        public CharSequence l;
        public DialogInterface.OnClickListener n;

        public Params(Context context) {
            this.context = context;
        }
    }

    /** The builder: fill a, then a() makes the dialog (not yet shown). */
    public static class a_2 {
        public final Params a;
        public final int theme;

        public a_2(Context context) {
            this(context, 0);
        }

        public a_2(Context context, int themeResId) {
            this.a = new Params(context);
            this.theme = themeResId;
        }

        public m a() {
            m dialog = new m(a.context, theme);
            if (a.f != null) {
                dialog.setTitle(a.f);
            }
            if (a.h != null) {
                dialog.setMessage(a.h);
            }
            if (a.i != null) {
                dialog.setButton(BUTTON_POSITIVE, a.i, a.k);
            }
            if (a.l != null) {
                dialog.setButton(BUTTON_NEGATIVE, a.l, a.n);
            }
            return dialog;
        }
    }
}
