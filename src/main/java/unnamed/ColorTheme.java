/*
 * Keeps three-slot hue, saturation and value arrays plus an enabled flag, all filled with base
 * defaults by the constructor, and six shared presets that start from those defaults before the
 * static block overwrites some of their slots.
 */
package unnamed;

public final class ColorTheme {
    public final float[] hues = new float[3];

    public final float[] saturations = new float[3];

    public final float[] values = new float[3];

    public boolean enabled = true;

    /**
     * Every instance starts with hues and saturations at 0, 0.5 and 1 and values at 0.24, 0.52 and
     * 0.24, so any slot a preset leaves alone keeps these numbers.
     */
    public ColorTheme() {
        // set default values
        hues[0] = 0.0f;
        hues[1] = 0.5f;
        hues[2] = 1.0f;

        saturations[0] = 0.0f;
        saturations[1] = 0.5f;
        saturations[2] = 1.0f;

        values[0] = 0.24f;
        values[1] = 0.52f;
        values[2] = 0.24f;

    }

    public static final ColorTheme DEFAULT_THEME = new ColorTheme();
    public static final ColorTheme LIGHT_THEME   = new ColorTheme();
    public static final ColorTheme DARK_THEME    = new ColorTheme();
    public static final ColorTheme WARM_THEME    = new ColorTheme();
    public static final ColorTheme COOL_THEME    = new ColorTheme();
    public static final ColorTheme SOFT_THEME    = new ColorTheme();

    static {
        // Static initializers run in text order, so this block runs only after all six presets
        // exist. For example, DEFAULT_THEME ends with hues 0.35, 1.0, 1.0 and saturations 0.55,
        // 0.74, 1.0. The arrays are final but their contents are not, so a later write changes the
        // preset for every reader.
        DEFAULT_THEME.saturations[0] = 0.55f;
        DEFAULT_THEME.saturations[1] = 0.74f;
        DEFAULT_THEME.hues[0] = 0.35f;
        DEFAULT_THEME.hues[1] = 1.0f;

        // light theme
        LIGHT_THEME.saturations[0] = 0.3f;
        LIGHT_THEME.saturations[1] = 0.5f;
        LIGHT_THEME.saturations[2] = 0.7f;
        LIGHT_THEME.hues[0] = 0.35f;
        LIGHT_THEME.hues[1] = 1.0f;

        // dark theme
        DARK_THEME.saturations[1] = 0.26f;
        DARK_THEME.saturations[2] = 0.45f;
        DARK_THEME.hues[0] = 0.35f;
        DARK_THEME.hues[1] = 1.0f;

        // warm theme
        WARM_THEME.saturations[0] = 0.55f;
        WARM_THEME.saturations[1] = 0.74f;
        WARM_THEME.hues[1] = 0.3f;
        WARM_THEME.hues[2] = 0.4f;

        // cool theme
        COOL_THEME.saturations[0] = 0.3f;
        COOL_THEME.saturations[1] = 0.5f;
        COOL_THEME.saturations[2] = 0.7f;
        COOL_THEME.hues[1] = 0.3f;
        COOL_THEME.hues[2] = 0.4f;

        // soft theme
        SOFT_THEME.saturations[1] = 0.26f;
        SOFT_THEME.saturations[2] = 0.45f;
        SOFT_THEME.hues[1] = 0.3f;
        SOFT_THEME.hues[2] = 0.4f;
    }
}
