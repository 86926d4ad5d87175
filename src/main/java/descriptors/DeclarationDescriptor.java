package descriptors;

import java.util.Collection;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * findClass takes FqName, the same type MemberScope.getFqName returns.
 */
public interface DeclarationDescriptor extends JavaElement {
    Collection getOverriddenDescriptors();

    ClassDescriptor findClass(FqName fqName);

    boolean isExpect();
}
