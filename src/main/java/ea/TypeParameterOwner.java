package ea;

import java.util.List;

/**
 * getTypeParameters returns a raw List; callers cast each element.
 */
public interface TypeParameterOwner extends b_2 {
    List getTypeParameters();
}
