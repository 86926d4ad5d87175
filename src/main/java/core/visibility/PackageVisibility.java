package core.visibility;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibilities;
import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;

public final class PackageVisibility extends Visibility {
    public static final PackageVisibility INSTANCE = new PackageVisibility();
    private PackageVisibility() {
        super("package", false);
    }

    // 0 for the same visibility, 1 for a private one, -1 otherwise.
    @Override
    public Integer compareTo(Visibility visibility) {
        Intrinsics.checkNotNullParameter(visibility, "visibility");
        // An identity check is enough because the constructor is private and INSTANCE is the only
        // instance.
        if(this == visibility) {
            return 0;
        }
        if(Visibilities.INSTANCE.isPrivate(visibility)) {
            return 1;
        }
        return -1;

    }

    @Override
    public String getInternalDisplayName() {
        return "public/*package*/";
    }

    @Override
    public Visibility normalize() {
        return Visibilities.Protected.INSTANCE;
    }
}
