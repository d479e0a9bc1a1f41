/*
 * Builds a WidgetInit around the given PdfDictionary and always passes 0 as the second argument.
 */
package unnamed;

public final class DefaultLayoutHandler extends WidgetInit
{
    public DefaultLayoutHandler(PdfDictionary widget) {
        super(widget, 0);
    }
}
