/*
 * Links a constructor element back to its containing ClassDescriptor.
 */
package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public interface ConstructorDescriptor extends JavaAnnotationArgument {
    ClassDescriptor getContainingClass();
}
