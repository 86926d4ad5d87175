package ea;

/**
 * ObjectMethodUtils reads getType to test an equals parameter for java.lang.Object.
 */
public interface ValueParameterDescriptor extends DeclarationDescriptor {
    boolean a();

    x_2 getType();

    na.f_2 getName();
}
