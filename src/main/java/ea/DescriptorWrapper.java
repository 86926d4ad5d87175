package ea;

/**
 * getWrapped returns an x_2, which may itself be a DescriptorWrapper.
 */
public interface DescriptorWrapper extends x_2 {
    x_2 getWrapped();
}
