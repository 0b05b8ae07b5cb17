/* Stand-in for Google Mobile Ads' internal ad-loader builder (obfuscated e.h.b.a.g.a.KY): keeps
 * the native-ad listener, the options and the ad listener; wa() gives what AdLoader takes. */
package e.h.b.a.g.a;

import android.content.Context;
import android.os.RemoteException;

public class KY {

    public final Context context;
    public final String adUnitId;
    public za nativeAdListener;
    public i_2 options;
    public dY adListener;

    public KY(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    public void a(za listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void a(i_2 options) throws RemoteException {
        this.options = options;
    }

    public void a(dY adListener) throws RemoteException {
        this.adListener = adListener;
    }

    /** Builds the loader: the stand-in is its own loader. */
    public KY wa() throws RemoteException {
        return this;
    }
}
