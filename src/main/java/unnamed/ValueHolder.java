/*
 * ValueHolder is a FlowState<Object> that also reports a boolean flag. FixedValue keeps a value
 * and flag fixed at construction, passing the value and its name to r21.e before storing it.
 */
package unnamed;

public interface ValueHolder extends FlowState<Object> {

    final class FixedValue implements ValueHolder {
        public final Object value;
        public final boolean flag;

        public FixedValue(Object value, boolean flag) {
            r21.e(value, "value");
            this.value = value;
            this.flag = flag;
        }

        @Override
        public final boolean isFlagSet() {
            return flag;
        }

        @Override
        public final Object getValue() {
            return this.value;
        }
    }

    boolean isFlagSet();

}
