/* Stand-in for the minifier's string-concatenation helper (obfuscated e.c.a.a.a_2). */
package e.c.a.a;

public class a_2 {

    public static String a(String first, String second) {
        return first + second;
    }
}
