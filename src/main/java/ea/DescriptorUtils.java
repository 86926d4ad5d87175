package ea;

public abstract class DescriptorUtils {
    /**
     * Any type that is not a FunctionDescriptor yields false.
     */
    public static final boolean hasConcreteReturnType(x_2 type) {
        FunctionDescriptor function = type instanceof FunctionDescriptor ? (FunctionDescriptor) type : null;
        return function != null && function.getReturnType() != null && !function.isAbstract();
    }
}
