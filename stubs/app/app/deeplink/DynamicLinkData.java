package app.deeplink;

/**
 * Firebase Dynamic Links' link data (that library is not served): the deep link and the click time.
 */
public class DynamicLinkData {
    private final String deepLink;
    private long clickTimestamp;

    public DynamicLinkData(String deepLink, long clickTimestamp) {
        this.deepLink = deepLink;
        this.clickTimestamp = clickTimestamp;
    }

    public long getClickTimestamp() {
        return this.clickTimestamp;
    }

    public void setClickTimestamp(long clickTimestamp) {
        this.clickTimestamp = clickTimestamp;
    }

    public String getDeepLink() {
        return this.deepLink;
    }
}
