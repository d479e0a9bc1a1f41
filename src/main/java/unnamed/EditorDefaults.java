/*
 * Process-wide editor settings kept as mutable static fields, with no instances and no locking.
 * Any screen can read or overwrite a value, and the change is seen everywhere until the process
 * ends or code writes it back, so resetting the editor means reassigning these fields by hand.
 * Initial values are set once when the class loads, in declaration order, which matters for the
 * fields copied from other fields further down.
 */
package unnamed;

import android.graphics.Color;

public final class EditorDefaults {
    public static int tintIndex;
    public static GradientItem selectedGradientCopy;
    /**
     * Starts at -1, outside any list index range, unlike the index fields here that start at 0.
     */
    public static int selectedColorIndex = -1;
    public static int selectedGradientIndex = -1;
    public static String fillType = "";
    public static boolean isFilterEnabled;
    /**
     * -2 matches none of the gradient types 0, 1 and 2 that GradientListAdapter draws;
     * defaultGradientType starts at the same value.
     */
    public static int selectedGradientType = -2;
    /**
     * Same 100 that GradientListAdapter writes into an item whose radius is null or not above
     * zero.
     */
    public static float gradientRadius = 100.0f;
    public static float gradientAngle;
    public static float gradientOffset;
    public static float fontSize = 20.0f;
    public static String fontPath = "";
    public static int fontColorIndex = -1;
    public static String imagePath = "";
    public static String shapeName = "";
    public static GradientItem foregroundGradient;
    public static int pendingIndex;
    public static GradientItem backgroundGradient;
    public static int textAlignIndex = 50;
    public static GradientItem selectedBrush;
    public static String fontFamily = "";
    public static boolean isGradientEnabled;
    public static int midValue = 50;
    public static String templateName = "";
    public static int defaultOpacityIndex = 1;
    public static String pendingText = "";
    public static int cornerRadius = 3;
    public static Integer defaultColorId = -1;
    public static int opacity = 50;
    public static float rotationAngle = 360.0f;
    public static float maxRotation = 360.0f;
    /**
     * Half of maxRotation; both are plain literals, so changing one does not update the other.
     */
    public static float halfRotation = 180.0f;
    public static String alignment = "";
    public static float letterSpacing = 100.0f;
    public static float offsetX = 50.0f;
    public static String labelText = "";
    public static int defaultZoom = 50;
    public static boolean isImageEnabled = false;
    public static String caption = "";
    public static int maxOpacity = 50;
    public static float shadowOffsetX = 50.0f;
    public static float offsetY = 50.0f;
    public static float shadowOffsetY = 50.0f;
    public static float shadowSpread = 50.0f;
    public static int shadowBlur = 50;
    public static float outlineWidth = 50.0f;
    public static float glowOpacity = 50.0f;
    public static float glowRadius = 50.0f;
    public static float vignette = 50.0f;
    public static float midScale = 50.0f;
    public static boolean isVisible = false;
    public static String defaultLabel = "";
    public static float maxScale = 100.0f;
    public static float skewX = 0.0f;
    public static float skewY = 0.0f;
    public static String filterName = "Normal";
    public static float hueRange = 360.0f;
    public static String fileName = "";
    public static float defaultFontSize = 12.5f;
    public static String fontStyle = "";
    public static int brightness = 50;
    public static boolean isTextEnabled = false;
    public static boolean isEditingText = false;
    public static int paddingTop = 0;
    /** Where the last touch on a sticker's border went down; BorderView tests its icons against it. */
    public static float lastTouchX;
    /**
     * Vertical half of the point whose horizontal half is lastTouchX.
     */
    public static float lastTouchY;
    public static float gradientStartX = 0.0f;
    public static float gradientStartY = 0.0f;
    public static boolean isOutlineEnabled = false;
    public static float defaultOffsetX = 0.0f;
    public static float defaultOffsetY = 0.0f;
    public static String blendMode = "Normal";
    public static float lineHeight = 7.69f;
    /**
     * The ARGB int 0xFF000000, opaque black in Android's color packing; defaultBorderColor and
     * shadowColor start with the same value.
     */
    public static int defaultFillColor = -16777216;
    public static int maxAlpha = 100;
    public static boolean isGlowEnabled = false;
    public static int paddingLeft = 0;
    public static int paddingRight = 0;
    public static int paddingBottom = 0;
    public static String maskName = "";
    /**
     * Copies defaultColorId's value when the class loads; later reassignments of defaultColorId do
     * not reach this field.
     */
    public static Integer lastColorInt = defaultColorId;
    public static Integer currentIndex = 0;
    public static String textContent = "";
    public static int selectedShapeIndex = 0;
    public static int defaultStrokeIndex = 2;
    public static boolean isGradientModified = false;
    public static boolean isLocked = false;
    public static boolean isGuideVisible = false;
    public static boolean isRulerVisible = false;
    public static boolean isGridVisible = false;
    public static boolean isSnapEnabled = false;
    public static boolean isImageClipped = false;
    public static boolean isItalic = false;
    public static boolean isBold = false;
    public static boolean isUnderlined = false;
    public static boolean isBackgroundOverlay = false;
    public static boolean isShowOverlay = false;
    public static boolean isScaleEnabled = false;
    public static boolean isRotationEnabled = false;
    public static int columnCount = 3;
    public static int rowCount = 3;
    public static float defaultSkewX = 0.0f;
    public static float gradientEndX = 0.0f;
    public static float defaultRotationOffset = 0.0f;
    /**
     * Parsed from hex at class load: "#00FFFF" is cyan and the end color "#FF00FF" below is
     * magenta, both fully opaque.
     */
    public static int defaultStartColor = Color.parseColor("#00FFFF");
    public static int defaultEndColor = Color.parseColor("#FF00FF");
    public static int defaultShadowIndex = 1;
    public static int maxZoom = 99;
    public static int defaultBrightness = 50;
    public static int defaultPadding = 30;
    public static String shadowColorName = "";
    public static int defaultContrast = 50;
    public static int saturation = 50;
    public static int defaultBorderColor = -16777216;
    public static int shadowColor = -16777216;
    /**
     * Snapshots of the two default colors taken at class load; they must stay declared after
     * defaultStartColor and defaultEndColor, since Java rejects a static initializer that reads a
     * later field by simple name. Afterwards each pair changes independently.
     */
    public static int startColorCopy = defaultStartColor;
    public static int endColorCopy = defaultEndColor;
    public static float defaultCornerRadius = 8.0f;
    public static float defaultBorderWidth = 8.0f;
    public static float defaultAngle = 180.0f;
    public static int defaultGradientType = -2;
    public static float underlineWidth = 0.0f;
    public static float tintAmount = 0.0f;
    public static float tintOffset = 0.0f;
    public static float cropOffsetX = 0.0f;
    public static float cropOffsetY = 0.0f;
    public static int defaultBlurIndex = 1;
    public static int lineSpacing = 1;
    public static int defaultLayer = 1;
    public static int strokeStyle = 2;
    public static String textAlignment = "";
    public static int borderWidth = 1;
    public static String defaultFont = "";
    public static boolean isShadowEnabled = false;
    public static boolean isAutoSave = false;
    /** The text size shown by the text tool's size control. */
    public static int selectedMaxAlpha = 20;
    /**
     * No initializer, so this and stable start at 0, as do tintIndex, pendingIndex and the other
     * uninitialized numeric fields; the unset GradientItem fields start null.
     */
    public static int defaultMode;
    public static int stable;
}
