package unnamed;

/** An option picked in an editor tool panel, handed to the editor through EditorCallbacks.applyOption. */
public class EditorOption {
}
