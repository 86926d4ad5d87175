package app.deeplink;

import android.net.Uri;

import com.google.android.gms.common.util.DefaultClock;

public class MediaItem {
    private final f5.a_2 source;
    private final f5.c_2 cacheWriter;

    /**
     * With null data both fields stay null, and getUri always returns null.
     */
    public MediaItem(f5.a_2 data) {
        if (data == null) {
            this.source = null;
            this.cacheWriter = null;
            return;
        }

        // A missing timestamp is replaced by the current clock time.
        if (data.a() == 0L) {
            // This writes into the caller's object, so the caller sees the new timestamp too.
            data.w(DefaultClock.getInstance().currentTimeMillis());
        }
        this.source = data;
        // Built after the timestamp step, so it receives data with the timestamp already set.
        this.cacheWriter = new f5.c_2(data);
    }

    public Uri getUri() {
        f5.a_2 data = this.source;
        if (data == null) {
            return null;
        }

        String uriString = data.g();
        // A null URI string yields null rather than a parse of an empty value.
        if (uriString != null) {
            return Uri.parse(uriString);
        }

        return null;
    }
}
