package ea;

import kotlin.reflect.jvm.internal.impl.descriptors.Visibility;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

/**
 * getVisibility returns Visibility rather than an ea type.
 */
public interface PropertyDescriptor extends JavaElement {
    boolean isConst();

    boolean isLateinit();

    Visibility getVisibility();

    boolean isDelegated();
}
