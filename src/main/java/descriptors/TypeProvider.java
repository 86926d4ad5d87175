package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

/**
 * getUnderlyingType returns JavaType, the base type FunctionDescriptor extends.
 */
public interface TypeProvider extends JavaAnnotationArgument {
    JavaType getUnderlyingType();
}
