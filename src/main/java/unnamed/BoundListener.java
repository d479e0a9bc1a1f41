/*
 * Pairs a font list adapter with one of its view holders, so the pair can be passed on as a font
 * click listener.
 */
package unnamed;

public final class BoundListener implements FontListAdapter2.OnFontClickListener {
    public final FontListAdapter owner;
    public final FontListAdapter.ViewHolder slot;

    public BoundListener(FontListAdapter owner, FontListAdapter.ViewHolder slot) {
        this.owner = owner;
        this.slot = slot;
    }
}
