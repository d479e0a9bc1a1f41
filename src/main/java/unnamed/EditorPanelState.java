package unnamed;

/** The last selected entry of the editor's page panel, shared by every editor screen. */
public final class EditorPanelState {
    public static String lastSelection = "";
}
