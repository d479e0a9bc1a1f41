/*
 * Publishes two provider singletons as static fields; the static block reads ConfigState.code
 * before it assigns defaultOptions.
 */
package unnamed;

public final class ConfigDefaults
{
    public static final SettingsProvider defaultSettings = SettingsProvider.INSTANCE;
    public static final OptionsProvider defaultOptions;

    static {
        int i = ConfigState.code;
        defaultOptions = OptionsProvider.INSTANCE;
    }

}
