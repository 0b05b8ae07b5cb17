/* Stand-in for Google Mobile Ads' RewardItem (obfuscated e.h.b.a.g.a.hg); the app does not read
 * the reward's type or amount. */
package e.h.b.a.g.a;

public class hg {
}
