package core.visibility;

import kotlin.jvm.internal.Intrinsics;

import o9.l1_2;
import o9.m1_2;

/**
 * Singleton: the constructor is private, so INSTANCE is the only value.
 */
public final class PackageVisibility extends m1_2 {
    public static final PackageVisibility INSTANCE = new PackageVisibility();
    private PackageVisibility() {
        super("package", false);
    }

    // 0 for the same visibility, 1 for a private one, -1 otherwise.
    @Override
    public Integer a(m1_2 visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // Identity suffices because only INSTANCE can exist.
        if(this == visibility) {
            return 0;
        }
        if(l1_2.a.b(visibility)) {
            return 1;
        }
        return -1;

    }

    @Override
    public String b() {
        // Rendered as public, with the real kind kept in a comment.
        return "public/*package*/";
    }

    @Override
    public m1_2 d() {
        return l1_2.g_2.c;
    }
}
