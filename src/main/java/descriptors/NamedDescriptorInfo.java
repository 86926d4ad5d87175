/*
 * Gives a type's naming and call-shape data. ObjectMethodUtils casts an equals parameter's type to
 * this and checks whether its origin is a MemberScope named java.lang.Object.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

public interface NamedDescriptorInfo extends JavaType {
    List getValueParameters();

    String getSignature();

    boolean isVararg();

    String getInternalName();

    JavaClassifier getOrigin();
}
