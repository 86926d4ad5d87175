package ea;

import o9.m1_2;

/**
 * getVisibility returns o9.m1_2 rather than an ea type.
 */
public interface PropertyDescriptor extends l_2 {
    boolean isConst();

    boolean isLateinit();

    m1_2 getVisibility();

    boolean isDelegated();
}
