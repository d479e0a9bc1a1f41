/*
 * Builds a map from string keys to value lists. Entries passed to the constructor form the base,
 * or an empty map when null is passed. getHeaders then lays over it the values produced by each
 * key's list of suppliers in providers, and checks every non-null value with the validator,
 * throwing IllegalStateException on the first value that fails.
 */
package unnamed;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class CheckedMapBuilder implements HeaderProvider {
    public final Consumer2<Object, Boolean> validator;
    public final LinkedHashMap values;
    public final LinkedHashMap providers;

    public CheckedMapBuilder(LinkedHashMap paramLinkedHashMap, ObjectCheckPredicate paramHeaderChecker) {
        this.validator = paramHeaderChecker;
        LinkedHashMap linkedHashMap2;
        if (paramLinkedHashMap != null) {
            linkedHashMap2 = MapUtils.toMutableMap(paramLinkedHashMap);
        } else {
            linkedHashMap2 = new LinkedHashMap();
        }
        this.values = linkedHashMap2;
        linkedHashMap2 = new LinkedHashMap<>();
        this.providers = linkedHashMap2;
    }

    @Override
    public final Map<String, List<Object>> getHeaders() {

        Map map = MapUtils.toMutableMap(this.values);
        for (Map.Entry<?, ?> entry : (Set<Map.Entry<?, ?>>) this.providers.entrySet()) {
            List<ValueSupplier> functions = (List) entry.getValue();
            String str = (String) entry.getKey();
            // A single supplier that yields null leaves any base entry for this key as it was. A
            // non-null value that passes the check replaces the entry with a one-element list.
            if (functions.size() == 1) {
                Object obj2 = functions.get(0).invoke();
                if (obj2 != null) {
                    if (validator.invoke(obj2).booleanValue()) {
                        map.put(str, AdLogger.listOf(obj2));
                    } else {
                        throw new IllegalStateException("Check failed.".toString());
                    }
                }
                continue;
            }
            // Several suppliers, or none, always replace the key's entry. Null results are kept in
            // the list without checking, so suppliers returning null and a passing "x" give [null,
            // "x"]. An empty supplier list gives an empty value list.
            List<Object> arrayList = new ArrayList(functions.size());
            int i = 0;
            for (int j = functions.size(); i < j; i++) {
                Object obj2 = functions.get(i).invoke();
                if (obj2 != null &&
                        !validator.invoke(obj2).booleanValue())
                    throw new IllegalStateException("Check failed.".toString());
                arrayList.add(obj2);
            }
            map.put(str, arrayList);
        }
        return map;

    }
}
