package unnamed;

/** A group of options in an editor tool panel; its entries are handed on through EditorCallbacks.selectEntry. */
public class OptionGroup {
    /** One entry of the group. */
    public static class Entry {
    }
}
