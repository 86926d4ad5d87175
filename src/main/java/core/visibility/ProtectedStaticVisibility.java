package core.visibility;

import o9.l1_2;
import o9.m1_2;

/**
 * Singleton that does not override a, so comparisons use the inherited behaviour. Passes true to
 * super, like ProtectedAndPackageVisibility.
 */
public final class ProtectedStaticVisibility extends m1_2 {
    public static final ProtectedStaticVisibility INSTANCE = new ProtectedStaticVisibility();

    private ProtectedStaticVisibility() {
        super("protected_static", true);
    }

    @Override
    public String b() {
        return "protected/*protected static*/";
    }

    @Override
    public m1_2 d() {
        return l1_2.g_2.c;
    }
}
