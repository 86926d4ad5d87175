/*
 * Marks a Java member that also owns type parameters and exposes a raw list of parameters.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaMember;
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaTypeParameterListOwner;

public interface ParametersOwner extends JavaMember, JavaTypeParameterListOwner {
    List getParameters();
}
