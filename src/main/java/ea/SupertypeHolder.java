package ea;

/**
 * getSupertype returns a single x_2; SupertypesOwner returns a list instead.
 */
public interface SupertypeHolder extends q_2 {
    boolean a();

    x_2 getSupertype();
}
