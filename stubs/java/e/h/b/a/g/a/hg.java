/* Stand-in for Google Mobile Ads' RewardItem (obfuscated e.h.b.a.g.a.hg): reward type and amount. */
package e.h.b.a.g.a;

public class hg {

    public final String type;
    public final int amount;

    public hg(String type, int amount) {
        this.type = type;
        this.amount = amount;
    }
}
