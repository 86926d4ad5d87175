/*
 * Describes a value parameter by name and type; ObjectMethodUtils reads getType to check the
 * parameter of equals.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.name.Name;

public interface ValueParameterDescriptor extends DeclarationDescriptor {
    boolean a();

    JavaType getType();

    Name getName();
}
