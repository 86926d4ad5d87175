package ea;

/**
 * getUnderlyingType returns x_2, the base type FunctionDescriptor extends.
 */
public interface TypeProvider extends b_2 {
    x_2 getUnderlyingType();
}
