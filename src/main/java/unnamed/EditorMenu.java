package unnamed;

/** Holds the listener of the animation and playback menu. */
public final class EditorMenu {
    public interface Listener {
        void setAnimated(int index, boolean animated);

        void setDelay(int delay);

        void setDuration(int duration);

        void pause();

        void stop();

        void resume();
    }
}
