package app.deeplink;

import android.net.Uri;

import com.google.android.gms.common.util.DefaultClock;

public class PendingDynamicLinkData {
    private final DynamicLinkData dynamicLinkData;
    private final DynamicLinkUtmParameters utmParameters;

    /**
     * With null data both fields stay null, and getUri always returns null.
     */
    public PendingDynamicLinkData(DynamicLinkData data) {
        if (data == null) {
            this.dynamicLinkData = null;
            this.utmParameters = null;
            return;
        }

        // A missing timestamp is replaced by the current clock time.
        if (data.getClickTimestamp() == 0L) {
            // This writes into the caller's object, so the caller sees the new timestamp too.
            data.setClickTimestamp(DefaultClock.getInstance().currentTimeMillis());
        }
        this.dynamicLinkData = data;
        // Built after the timestamp step, so it receives data with the timestamp already set.
        this.utmParameters = new DynamicLinkUtmParameters(data);
    }

    public Uri getUri() {
        DynamicLinkData data = this.dynamicLinkData;
        if (data == null) {
            return null;
        }

        String uriString = data.getDeepLink();
        // A null URI string yields null rather than a parse of an empty value.
        if (uriString != null) {
            return Uri.parse(uriString);
        }

        return null;
    }
}
