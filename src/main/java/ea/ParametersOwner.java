package ea;

import java.util.List;

/**
 * getParameters returns a raw List; callers cast each element.
 */
public interface ParametersOwner extends q_2, z_2 {
    List getParameters();
}
