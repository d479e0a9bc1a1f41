package unnamed;

import java.io.Serializable;

/**
 * The changed layer state that a page carries; it holds no values of its own.
 */
public class LayerJson implements Serializable, Cloneable {
    @Override
    public LayerJson clone() {
        try {
            return (LayerJson) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
