/*
 * Loading the class runs the static block, which creates a SystemFonts object and four
 * FontFamilyEntry objects, each pairing a generic family name with a label.
 */
package unnamed;

public abstract class FontFamilies {

    public interface FontFamilyType {
    }

    static {
        new SystemFonts();
        new FontFamilyEntry("sans-serif", "FontFamily.SansSerif");
        new FontFamilyEntry("serif", "FontFamily.Serif");
        new FontFamilyEntry("monospace", "FontFamily.Monospace");
        new FontFamilyEntry("cursive", "FontFamily.Cursive");
    }
}
