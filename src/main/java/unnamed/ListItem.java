/*
 * Gson model of a tag, with both fields exposed under the JSON keys id and name; the one-argument
 * constructors build rows that carry only an id or only a name.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A search tag: its id and name. A loading row of the tag list has the id -11.
 */
public class ListItem implements Serializable {
    @SerializedName("id")
    @Expose
    private Integer id;
    @SerializedName("name")
    @Expose
    private String name;

    public Integer getId() {
        return this.id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ListItem() {
    }

    /**
     * Leaves name null, which is how an id-only row such as the loading row is built.
     */
    public ListItem(Integer id) {
        this.id = id;
    }

    public ListItem(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "ListItem{" + "id=" + this.id + ", " + "name=" + this.name + "}";
    }
}
