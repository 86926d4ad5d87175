package f5;

/**
 * Firebase Dynamic Links' UTM parameters of a link (that library is not served).
 */
public class c_2 {
    private final a_2 data;

    public c_2(a_2 data) {
        this.data = data;
    }
}
