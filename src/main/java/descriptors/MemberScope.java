/*
 * Groups a classifier's modifiers, type parameters, member collections and fully qualified name in
 * one interface. ObjectMethodUtils reaches it from NamedDescriptorInfo.getOrigin, casting only
 * after an instanceof check.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaClassifier;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaModifierListOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * ObjectMethodUtils compares getFqName with java.lang.Object; collection results are raw and need
 * casts.
 */
public interface MemberScope extends JavaClassifier, JavaModifierListOwner, JavaTypeParameterListOwner {
    boolean F();

    boolean H();

    LightClassOriginKind I();

    boolean K();

    Collection getFunctions();

    Collection getProperties();

    boolean isReified();

    Collection getNestedClasses();

    /**
     * A null result makes ObjectMethodUtils treat an equals parameter as not java.lang.Object.
     */
    FqName getFqName();

    boolean h();

    Collection getSuperTypes();

    Collection getNestedClassifiers();

    /**
     * Returns another MemberScope, so scopes can be chained.
     */
    MemberScope getSubScope();

    boolean w();

    Collection getAllNested();

    Collection getObjects();
}
