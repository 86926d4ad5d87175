package ea;

/**
 * Returns its class as a ClassDescriptor rather than a general descriptor.
 */
public interface ConstructorDescriptor extends b_2 {
    ClassDescriptor getContainingClass();
}
