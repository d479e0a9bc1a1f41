package unnamed;

/** The font list's selection listener as the my-fonts screen hands it over. */
public interface MyFontsCallback {
    /** A tap in selection mode ticked or unticked font. */
    void onItemChecked(FontItem2 font, boolean checked);
}
