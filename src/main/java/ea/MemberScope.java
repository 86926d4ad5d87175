package ea;

import java.util.Collection;

/**
 * ObjectMethodUtils compares getFqName with java.lang.Object; collection results are raw and need
 * casts.
 */
public interface MemberScope extends i_2, s_2, z_2 {
    boolean F();

    boolean H();

    d0_2 I();

    boolean K();

    Collection getFunctions();

    Collection getProperties();

    boolean isReified();

    Collection getNestedClasses();

    na.c_2 getFqName();

    boolean h();

    Collection getSuperTypes();

    Collection getNestedClassifiers();

    MemberScope getSubScope();

    boolean w();

    Collection getAllNested();

    Collection getObjects();
}
