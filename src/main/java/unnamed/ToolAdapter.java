package unnamed;

/** Holds the listener of the editor's tool options. */
public final class ToolAdapter {
    public interface Listener {
        void onOptionSelected(EditorOption option);
    }
}
