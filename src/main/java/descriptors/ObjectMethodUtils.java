/*
 * Decides whether an interface member has the shape of a java.lang.Object method, which interfaces
 * may redeclare. isOverridingObjectMethod is the only public entry: it keeps interface members
 * that are MethodDescriptors, then isObjectMethod dispatches on the method name. For equals,
 * isEqualsWithObjectParameter walks parameter, type, origin and scope in turn and returns false at
 * the first step that is missing or of the wrong type.
 */
package descriptors;

import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;
import kotlin.reflect.jvm.internal.impl.name.FqName;

public abstract class ObjectMethodUtils {
    private static final boolean isEqualsWithObjectParameter(MethodDescriptor method) {
        FqName fqName = null;
        // Only the parameter chosen by singleOrNull is examined; a null or type mismatch anywhere
        // below yields false.
        ValueParameterDescriptor parameter = (ValueParameterDescriptor) CollectionsKt.singleOrNull(method.getValueParameters());
        // singleOrNull gives null for zero or for two or more parameters, so both equals() and
        // equals(a, b) are rejected here.
        JavaType parameterType = parameter != null ? parameter.getType() : null;
        NamedDescriptorInfo namedType = parameterType instanceof NamedDescriptorInfo ? (NamedDescriptorInfo) parameterType : null;
        if (namedType == null) return false;
        JavaClassifier origin = namedType.getOrigin();
        MemberScope scope = origin instanceof MemberScope ? (MemberScope) origin : null;
        if (scope != null) {
            fqName = scope.getFqName();
        }
        // Compares rendered name text: a scope named java.lang.Object matches, while kotlin.Any or
        // any other name does not.
        return fqName != null && Intrinsics.areEqual(fqName.asString(), "java.lang.Object");
    }

    // toString() and hashCode() without parameters, equals() with a single java.lang.Object parameter.
    private static final boolean isObjectMethod(MethodDescriptor method) {
        String name = method.getName().asString();

        // The switch tests String.hashCode first and then equals, so a different name that shares
        // one of these hash values still returns false.
        switch (name.hashCode()) {
            case -1776922004:
                if (!name.equals("toString")) {
                    return false;
                }
                return method.getValueParameters().isEmpty();
            case -1295482945:
                if (!name.equals("equals")) {
                    return false;
                }
                return isEqualsWithObjectParameter(method);
            case 147696667:
                if (!name.equals("hashCode")) {
                    return false;
                }
                return method.getValueParameters().isEmpty();
            default:
                return false;
        }
    }

    /**
     * member.getContainingClass().isInterface() is tested first; the cast runs only after the
     * instanceof check succeeds.
     */
    public static final boolean isOverridingObjectMethod(JavaMember member) {
        Intrinsics.checkNotNullParameter(member, "<this>");
        return member.getContainingClass().isInterface() && (member instanceof MethodDescriptor) && isObjectMethod((MethodDescriptor) member);
    }
}
