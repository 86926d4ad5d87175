package ea;

import java.util.List;

/**
 * ObjectMethodUtils requires getOrigin to be a MemberScope before reading a name.
 */
public interface NamedDescriptorInfo extends x_2 {
    List getValueParameters();

    String getSignature();

    boolean isVararg();

    String getInternalName();

    i_2 getOrigin();
}
