package descriptors;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/**
 * getVisibility returns Visibility rather than a type of this package.
 */
public interface PropertyDescriptor extends JavaElement {
    boolean isConst();

    boolean isLateinit();

    Visibility getVisibility();

    boolean isDelegated();
}
