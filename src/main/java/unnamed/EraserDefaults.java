package unnamed;

/**
 * The eraser's starting values, used until the user moves the offset or tolerance bar.
 */
public final class EraserDefaults {
    /** Cursor offset above the finger, in pixels (the offset bar runs from 0 to 400). */
    public static final int OFFSET = 100;
    /** Colour tolerance of the auto eraser (the bar runs from 0 to 50). */
    public static final int AUTO_THRESHOLD = 30;

    private EraserDefaults() {
    }
}
