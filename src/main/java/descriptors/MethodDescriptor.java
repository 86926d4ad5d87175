/*
 * Describes a method by its body, infix flag, return type and raw parameter list;
 * ObjectMethodUtils casts a JavaMember to it before checking names.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotationArgument;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;

/**
 * ObjectMethodUtils reads the name and getValueParameters to recognise Object members.
 */
public interface MethodDescriptor extends JavaMember, JavaTypeParameterListOwner {
    JavaAnnotationArgument getBody();

    boolean isInfix();

    JavaType getReturnType();

    /**
     * An empty list marks the Object forms of toString and hashCode, while equals needs exactly
     * one element.
     */
    List getValueParameters();
}
