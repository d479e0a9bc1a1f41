package unnamed;

/** Holds the listener of the colour, opacity and style options. */
public final class OptionAdapter {
    public interface Listener {
        void onColorChanged(int color);

        void onOpacityChanged(int value);

        void setStyle2(int style);

        void setShape(ResultCallback2.Result filter, int intensity);
    }
}
