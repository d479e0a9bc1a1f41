package unnamed;

/** Told by FilterAdapter which filter was picked again, to open its intensity control. */
public interface OnFilterSelectedListener {
    void onFilterItemSelected(FilterItem item);

    void onFilterNameSelected(String name);
}
