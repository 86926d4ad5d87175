package ea;

/**
 * DescriptorUtils counts only non-abstract ones with a return type as concrete.
 */
public interface FunctionDescriptor extends x_2 {
    boolean isAbstract();

    x_2 getReturnType();
}
