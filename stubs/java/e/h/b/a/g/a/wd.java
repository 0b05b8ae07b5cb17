/* Stand-in for Google Mobile Ads' mediation adapter creator (obfuscated e.h.b.a.g.a.wd); unused. */
package e.h.b.a.g.a;

public class wd {
}
