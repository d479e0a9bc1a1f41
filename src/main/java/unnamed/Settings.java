/*
 * Settings with a single name, copied from the builder's mutable field at construction.
 */
package unnamed;

public final class Settings {
    public final String name;

    public static final class Builder {
        public String name;
    }

    public Settings(Builder builder) {
        this.name = builder.name;
    }
}
