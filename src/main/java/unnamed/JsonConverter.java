/*
 * Single-method converter whose constructor value picks the JavaToJSONConverters function: 0
 * applies a, and any other value applies e.
 */
package unnamed;

import java.util.function.UnaryOperator;

import org.mozilla.javascript.JavaToJSONConverters;

public final class JsonConverter implements UnaryOperator {
    public final int value;

    public JsonConverter(int i) {
        this.value = i;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.value) {
            case 0:
                return JavaToJSONConverters.a(obj);
            default:
                return JavaToJSONConverters.e(obj);
        }
    }
}
