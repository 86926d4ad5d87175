package descriptors;

import kotlin.reflect.jvm.internal.impl.builtins.PrimitiveType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

/**
 * getSource returns PrimitiveType, a type from outside this package.
 */
public interface SourceHolder extends JavaType {
    PrimitiveType getSource();
}
