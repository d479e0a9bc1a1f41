/*
 * Wraps a layer context, naming its subtype "Widget" only when parent equals 1.
 */
package unnamed;

public class WidgetInit extends WrappedLayer {

	public WidgetInit(LayerContext levelContext, int parent) {
		super(levelContext);
		if (parent == 1) {
			levelContext.setName(PdfKeys.SUBTYPE, "Widget");
		}
	}
}
