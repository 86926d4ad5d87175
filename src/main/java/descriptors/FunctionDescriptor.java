/*
 * Function type with an abstract flag and return type, both tested by DescriptorUtils.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public interface FunctionDescriptor extends JavaType {
    boolean isAbstract();

    JavaType getReturnType();
}
