/*
 * Concrete BaseAdapter that only forwards its Context2 to the superclass.
 */
package unnamed;

public final class BaseAdapterWrapper extends BaseAdapter {
    public BaseAdapterWrapper(Context2 context) {
        super(context);
    }
}
