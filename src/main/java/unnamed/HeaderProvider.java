/*
 * Declares one call that returns a map from string keys to lists of values.
 */
package unnamed;

import java.util.List;
import java.util.Map;

public interface HeaderProvider {
    Map<String, List<Object>> getHeaders();
}
