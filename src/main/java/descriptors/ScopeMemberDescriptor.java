package descriptors;

import java.util.Collection;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;
import kotlin.reflect.jvm.internal.impl.name.FqName;

/**
 * filterMembers takes Function1, a different type from the JavaElement this interface extends.
 */
public interface ScopeMemberDescriptor extends DeclarationDescriptor, JavaElement {
    Collection filterMembers(Function1 filter);

    FqName getFqName();

    Collection getAllMembers();
}
