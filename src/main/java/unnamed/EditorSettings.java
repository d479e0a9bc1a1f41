package unnamed;

/** A set of editor settings handed to the editor through EditorCallbacks.applySettings. */
public class EditorSettings {
}
