package app.deeplink;

/**
 * Firebase Dynamic Links' UTM parameters of a link (that library is not served).
 */
public class DynamicLinkUtmParameters {
    private final DynamicLinkData data;

    public DynamicLinkUtmParameters(DynamicLinkData data) {
        this.data = data;
    }
}
