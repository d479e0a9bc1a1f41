package unnamed;

/** The font list's selection listener as the my-fonts screen hands it over; it declares no calls. */
public interface MyFontsCallback {
}
