package unnamed;

/** Told which search text (a tapped tag or suggestion) to search for. */
public interface SearchTextListener {
    void onQueryChanged(String query);
}
