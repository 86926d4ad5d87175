package core.visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class ProtectedAndPackageVisibility extends Visibility {
    public static final ProtectedAndPackageVisibility INSTANCE = new ProtectedAndPackageVisibility();

    // 0 for the same visibility, null against Internal, 1 for a private one, -1 otherwise.
    @Override
    public Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        if(Intrinsics.areEqual(this, visibility)) {
            return 0;
        }
        // Compared by identity with Internal.INSTANCE. The only comparison that yields no ordering.
        if (visibility == Visibilities.Internal.INSTANCE) {
            return null;
        }
        if (Visibilities.INSTANCE.isPrivate(visibility)) {
            return 1;
        }
        return -1;

    }

    private ProtectedAndPackageVisibility() {
        super("protected_and_package", true);
    }

    @Override
    public String getInternalDisplayName() {
        // Printed as protected, with the real kind kept in a comment.
        return "protected/*protected and package*/";
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
