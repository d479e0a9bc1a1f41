package unnamed;

/** The search term handed to SearchHomeFragment when the main screen opens it for a search. */
public final class SearchArgs {
    private static SearchArgs instance;
    public String searchTag;

    public static synchronized SearchArgs getInstance() {
        if (instance == null) instance = new SearchArgs();
        return instance;
    }
}
