package unnamed;

/** Sizes shared by the icons at the corners of a selected sticker. */
public final class StickerIconConfig {
    /** The radius, in pixels at zoom 1, of the circle drawn behind an icon. */
    public static float circleSize = 30.0f;
}
