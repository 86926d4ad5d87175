/*
 * Reports whether a JavaType is a FunctionDescriptor that is not abstract and has a non-null
 * return type; any other JavaType yields false.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public abstract class DescriptorUtils {
    public static final boolean hasConcreteReturnType(JavaType type) {
        FunctionDescriptor function = type instanceof FunctionDescriptor ? (FunctionDescriptor) type : null;
        return function != null && function.getReturnType() != null && !function.isAbstract();
    }
}
