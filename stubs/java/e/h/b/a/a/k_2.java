/* Stand-in for Google Mobile Ads' VideoController (obfuscated e.h.b.a.a.k): only its nested
 * VideoLifecycleCallbacks (k_2.a_2) is used. */
package e.h.b.a.a;

public class k_2 {

    /** VideoController.VideoLifecycleCallbacks. */
    public abstract static class a_2 {
        /** onVideoEnd. */
        public void a() {
        }
    }
}
