package f5;

/**
 * Firebase Dynamic Links' link data (that library is not served): the deep link and the click time.
 */
public class a_2 {
    private final String deepLink;
    private long clickTimestamp;

    public a_2(String deepLink, long clickTimestamp) {
        this.deepLink = deepLink;
        this.clickTimestamp = clickTimestamp;
    }

    public long a() {
        return this.clickTimestamp;
    }

    public void w(long clickTimestamp) {
        this.clickTimestamp = clickTimestamp;
    }

    public String g() {
        return this.deepLink;
    }
}
