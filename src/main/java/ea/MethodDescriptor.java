package ea;

import java.util.List;

/**
 * ObjectMethodUtils reads the name and getValueParameters to recognise Object members.
 */
public interface MethodDescriptor extends q_2, z_2 {
    b_2 getBody();

    boolean isInfix();

    x_2 getReturnType();

    List getValueParameters();
}
