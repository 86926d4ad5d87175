package ea;

import java.util.Collection;

import x8.l_2;

/**
 * filterMembers takes x8.l_2, a different type from the ea.l_2 this interface extends.
 */
public interface ScopeMemberDescriptor extends DeclarationDescriptor, ea.l_2 {
    Collection filterMembers(l_2 filter);

    na.c_2 getFqName();

    Collection getAllMembers();
}
