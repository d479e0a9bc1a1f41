/*
 * Gson builds this tree from the filter JSON. filter_cat_list gives the categories, and each
 * category has a name and a filter_list of Result entries. The list fields start as empty
 * ArrayLists, so when a key is absent the getters return an empty list, not null.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** The custom filter list as read from its JSON: categories, each with its filters. */
public class ResultCallback2 {
    @SerializedName("filter_cat_list")
    @Expose
    private List<Category> filterCatList = new ArrayList<>();

    public List<Category> getFilterCatList() {
        return filterCatList;
    }

    /** One category of filters. */
    public static class Category {
        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("filter_list")
        @Expose
        private List<Result> filterList = new ArrayList<>();

        public String getName() {
            return name;
        }

        public List<Result> getFilterList() {
            return filterList;
        }
    }

    /** One filter: its id, its name and the GPUImage filter name that renders it. */
    public static class Result {
        @SerializedName("id")
        @Expose
        private Integer id = -1;

        @SerializedName("name")
        @Expose
        private String name;

        @SerializedName("filter")
        @Expose
        private String filter;

        private Bitmap filterBitmap;

        public Integer getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        /**
         * Of the parsed fields, only name has a setter, so a filter's name can be replaced after
         * parsing.
         */
        public void setName(String name) {
            this.name = name;
        }

        public String getFilter() {
            return filter;
        }

        public Bitmap getFilterBitmap() {
            return filterBitmap;
        }

        public void setFilterBitmap(Bitmap filterBitmap) {
            this.filterBitmap = filterBitmap;
        }
    }
}
