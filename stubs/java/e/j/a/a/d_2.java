/* Stand-in for the gif dialog's button listener (obfuscated e.j.a.a.d_2). */
package e.j.a.a;

public interface d_2 {
    void a();
}
