package ea;

import java.util.Collection;

/**
 * findClass takes na.c_2, the same type MemberScope.getFqName returns.
 */
public interface DeclarationDescriptor extends l_2 {
    Collection getOverriddenDescriptors();

    ClassDescriptor findClass(na.c_2 fqName);

    boolean isExpect();
}
