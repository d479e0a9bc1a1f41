/*
 * Serializable holder for a quote category and its list of quote strings, with getters, setters
 * and a toString.
 */
package unnamed;

import java.io.Serializable;
import java.util.ArrayList;

public final class Quote implements Serializable {
    private String quot_category;
    /**
     * Null until set; the getter returns the list itself, not a copy.
     */
    private ArrayList<String> quote_list = null;

    public String getQuot_category() {
        return this.quot_category;
    }

    public ArrayList<String> getQuote_list() {
        return this.quote_list;
    }

    public void setQuot_category(String quot_category) {
        this.quot_category = quot_category;
    }

    public void setQuote_list(ArrayList<String> quote_list) {
        this.quote_list = quote_list;
    }

    @Override
    public String toString() {
        StringBuilder sb = StringHelpers.newBuilderFrom("Quote{quot_category='");
        ListUtils.appendThree(sb, quot_category, '\'', ", quote_list=");
        // The list part uses ArrayList's own toString, for example [a, b].
        sb.append(quote_list);
        sb.append('}');
        return sb.toString();
    }
}
