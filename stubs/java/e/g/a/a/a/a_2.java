/* Stand-in for the ffmpeg wrapper's "command already running" exception (obfuscated
 * e.g.a.a.a.a_2), thrown by e_2.a(cmd, handler) while an earlier command still runs. */
package e.g.a.a.a;

public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
