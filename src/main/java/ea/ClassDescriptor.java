package ea;

import java.util.Collection;

/**
 * Collection results are raw; callers cast the elements they read.
 */
public interface ClassDescriptor extends l_2 {
    boolean T();

    Collection getConstructors();

    na.b_2 getClassId();

    boolean l();

    MemberScope getMemberScope();
}
