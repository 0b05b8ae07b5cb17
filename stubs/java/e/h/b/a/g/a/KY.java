/* Stand-in for Google Mobile Ads' internal ad-loader builder (obfuscated e.h.b.a.g.a.KY): keeps
 * the native-ad listener (the options and the ad listener are not needed, as loading never fails);
 * wa() gives what AdLoader takes. */
package e.h.b.a.g.a;

import android.os.RemoteException;

public class KY {

    public za nativeAdListener;

    public void a(za listener) throws RemoteException {
        this.nativeAdListener = listener;
    }

    public void a(i_2 options) throws RemoteException {
    }

    public void a(dY adListener) throws RemoteException {
    }

    /** Builds the loader: the stand-in is its own loader. */
    public KY wa() throws RemoteException {
        return this;
    }
}
