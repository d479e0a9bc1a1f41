package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * Holds the catalog screens' list of catalogs unlocked for free. That list comes from the app's
 * remote configuration, which this build doesn't have, so no catalog is free through it.
 */
public class AdLoader {
    public final Context context;

    public AdLoader(Context context) {
        this.context = context;
    }

    public static ArrayList<Integer> getFreeCatalogIds() {
        return new ArrayList<>();
    }
}
