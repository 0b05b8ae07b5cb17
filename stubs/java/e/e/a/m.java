/* Stand-in for Glide's RequestManager (obfuscated e.e.a.m): starts image requests. */
package e.e.a;

public class m {

    /** A request for model (file path, file:// URI or http(s) URL). */
    public k_2 a(String model) {
        k_2 request = new k_2();
        request.F = model;
        request.L = true;
        return request;
    }

    /** A bitmap request whose model the caller sets in F (and L). */
    public k_2 b() {
        return new k_2();
    }
}
