package unnamed;

import androidx.fragment.app.Fragment;

/** One tab of a tool strip: its id, its title, the panel it opens (or null) and its pro mark. */
public class TabItem {
    private final int id;
    private final String title;
    private final Fragment fragment;
    private final boolean isPro;

    public TabItem(int id, String title, Fragment fragment) {
        this(id, title, fragment, false);
    }

    public TabItem(int id, String title, Fragment fragment, boolean isPro) {
        this.id = id;
        this.title = title;
        this.fragment = fragment;
        this.isPro = isPro;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public boolean isPro() {
        return isPro;
    }
}
