/*
 * A member that exposes its declared JavaType alongside two boolean flags, D and Q.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

/**
 * getType returns JavaType, matching ValueParameterDescriptor.getType.
 */
public interface TypeHolder extends JavaMember {
    boolean D();

    boolean Q();

    JavaType getType();
}
