package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

/**
 * getWrapped returns an JavaType, which may itself be a DescriptorWrapper.
 */
public interface DescriptorWrapper extends JavaType {
    JavaType getWrapped();
}
