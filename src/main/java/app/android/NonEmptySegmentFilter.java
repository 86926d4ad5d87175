/*
 * A one-argument predicate that is true for non-empty strings. UrlPathKt uses its shared INSTANCE
 * to drop empty URL path segments.
 */
package app.android;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NonEmptySegmentFilter
extends Lambda
implements Function1 {
    public static final NonEmptySegmentFilter INSTANCE = new NonEmptySegmentFilter();

    NonEmptySegmentFilter() {
        super(1);
    }

    public final Boolean isNotEmpty(String it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return !(it.length() == 0);
    }

    @Override
    public Object invoke(Object segment) {
        // A non-String argument throws ClassCastException. A null argument fails the not-null
        // check in isNotEmpty.
        return isNotEmpty((String) segment);
    }
}
