package core.visibility;

import kotlin.jvm.internal.Intrinsics;

import o9.l1_2;
import o9.m1_2;

public final class ProtectedAndPackageVisibility extends m1_2 {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

    // 0 for the same visibility, null against l1_2.b_2, 1 for a private one, -1 otherwise.
    @Override
    public Integer a(m1_2 visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if(Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        // Compared by identity with l1_2.b_2.c. The only comparison that yields no ordering.
        if (visibility == l1_2.b_2.c) {
            return null;
        }
        if (l1_2.a.b(visibility)) {
            return 1;
        }
        return -1;

    }

    private ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public String b() {
        // Printed as protected, with the real kind kept in a comment.
        return "protected/*protected and package*/";
    }

    @Override
    public m1_2 d() {
        return l1_2.g_2.c;
    }
}
