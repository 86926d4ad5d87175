/*
 * Joins a URL's path segments with slashes after dropping the empty ones. For example, the path
 * /a//b/ gives "a/b", with no leading or trailing slash.
 */
package app.android;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.SequencesKt;
import okhttp3.HttpUrl;

public abstract class UrlPathKt {
    public static final String joinPathSegments(HttpUrl url) {
        Intrinsics.checkNotNullParameter(url, "<this>");
        // A limit of -1 means no limit, so the "..." truncation text is never added.
        return SequencesKt.joinToString(
            SequencesKt.filter(CollectionsKt.asSequence(url.pathSegments()), NonEmptySegmentFilter.INSTANCE),
            "/", "", "", -1, "...", null);
    }
}
