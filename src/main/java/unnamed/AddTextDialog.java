package unnamed;

/** Holds the listener that places a new text in the given colour and font. */
public final class AddTextDialog {
    public interface Listener {
        void addText(int textColor, String fontName, boolean isBold);
    }
}
