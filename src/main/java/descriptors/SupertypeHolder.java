package descriptors;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaType;

/**
 * getSupertype returns a single JavaType; SupertypesOwner returns a list instead.
 */
public interface SupertypeHolder extends JavaMember {
    boolean a();

    JavaType getSupertype();
}
