package unnamed;

/**
 * A primitive pair of integers.
 */
public class IntPair implements DataItem {
    /**
     * Both values are public and mutable, and no equality is defined here.
     */
    public int first;
    public int second;
}
