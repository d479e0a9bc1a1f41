/*
 * Provides one shared ObjectHolder instance through the static INSTANCE field.
 */
package unnamed;

public final class DefaultSingleton extends ObjectHolder<Object> {
    public static final DefaultSingleton INSTANCE = new DefaultSingleton();
}
