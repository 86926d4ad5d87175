package ea;

/**
 * getType returns x_2, matching ValueParameterDescriptor.getType.
 */
public interface TypeHolder extends q_2 {
    boolean D();

    boolean Q();

    x_2 getType();
}
