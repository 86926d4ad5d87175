/*
 * Exposes a class element's ClassId, its constructors as a raw Collection and its MemberScope,
 * through which ObjectMethodUtils reads fully qualified names.
 */
package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.ClassId;

public interface ClassDescriptor extends JavaElement {
    boolean T();

    Collection getConstructors();

    ClassId getClassId();

    boolean l();

    MemberScope getMemberScope();
}
