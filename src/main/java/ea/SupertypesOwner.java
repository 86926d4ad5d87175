package ea;

import java.util.List;

/**
 * getSupertypes returns a raw List; callers cast each element.
 */
public interface SupertypesOwner extends l_2 {
    List getSupertypes();
}
