/*
 * Annotation-argument element that exposes its type parameters as a raw List.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;

public interface TypeParameterOwner extends JavaAnnotationArgument {
    List getTypeParameters();
}
