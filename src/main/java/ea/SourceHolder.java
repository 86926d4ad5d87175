package ea;

/**
 * getSource returns l9.h_2, a type from outside this package.
 */
public interface SourceHolder extends x_2 {
    l9.h_2 getSource();
}
