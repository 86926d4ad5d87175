package app.android;

import fc.Url;
import l8.CollectionsKt;
import qb.SequencesKt;
import y8.Intrinsics;

public abstract class UrlPathKt {
    /**
     * Joins only non-empty segments with "/", with no leading or trailing slash. For example, ["",
     * "a", "", "b"] gives "a/b".
     */
    public static final String joinPathSegments(Url url) {
        Intrinsics.checkNotNullParameter(url, "<this>");
        return SequencesKt.joinToString$default(
            SequencesKt.filter(CollectionsKt.asSequence((Iterable) url.pathSegments()), NonEmptySegmentFilter.INSTANCE),
            "/", null, null, 0, null, null, 62, null);
    }
}
