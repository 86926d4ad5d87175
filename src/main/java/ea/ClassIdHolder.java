package ea;

/**
 * getClassId returns na.b_2, the same type as ClassDescriptor.getClassId.
 */
public interface ClassIdHolder extends b_2 {
    na.f_2 getShortName();

    na.b_2 getClassId();
}
