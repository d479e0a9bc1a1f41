/*
 * Holds per-view values in a string-keyed map, plus a list of TransitionTask listeners. Two
 * holders are equal when they share the same View instance and have equal maps. toString prints
 * the view and each key-value pair.
 */
package unnamed;

import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public final class TransitionValuesHolder {
    public TransitionValuesHolder(View view) {
        this.view = view;
    }

    @Deprecated
    public TransitionValuesHolder() {
        view = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof TransitionValuesHolder) {
            TransitionValuesHolder tv = (TransitionValuesHolder) other;
            // Views are compared by reference and maps by content; listeners are not compared.
            return view == tv.view && values.equals(tv.values);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null view: with the deprecated constructor's null view, hashCode throws
        // NullPointerException, and so does toString, which calls it.
        int result = 31 * view.hashCode();
        result = result + values.hashCode();
        return result;
    }

    @Override
    public final String toString() {
        String returnValue = CommonUtils2.newBuilderTwo("TransitionValues@")
                .append(Integer.toHexString(hashCode())).append(":\n").toString();
        returnValue += "    view = " + view + "\n";
        returnValue += "    values:";
        // Keys print in HashMap iteration order, which is not specified.
        for (String s : (Set<String>) values.keySet()) {
            returnValue += "    " + s + ": " + values.get(s) + "\n";
        }
        return returnValue;
    }

    public View view;

    public final HashMap values = new HashMap<String, Object>();
    public final ArrayList<TransitionTask> listeners = new ArrayList<>();
}
