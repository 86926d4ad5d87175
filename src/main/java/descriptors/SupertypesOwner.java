/*
 * Exposes an element's supertypes as a raw List, unlike SupertypeHolder's single type.
 */
package descriptors;

import java.util.List;

import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaElement;

public interface SupertypesOwner extends JavaElement {
    List getSupertypes();
}
