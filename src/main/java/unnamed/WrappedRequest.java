/*
 * Subclass of WidgetRunNode that forwards its WidgetRun to the parent constructor.
 */
package unnamed;

public final class WrappedRequest extends WidgetRunNode {
    public WrappedRequest(WidgetRun run) {
        super(run);
    }
}
