package unnamed;

/** The last selected entry of the editor's tool panel, shared by every editor screen. */
public final class ToolPanelState {
    public static String lastSelection = "";
}
