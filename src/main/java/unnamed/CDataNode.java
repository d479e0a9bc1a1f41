/*
 * A text leaf node serialized as a CDATA section: the head writes the opening marker and raw text,
 * the tail writes the closing marker.
 */
package unnamed;

import java.io.IOException;

public final class CDataNode extends LeafNode {
    public CDataNode(String whole) {
        super(whole);
    }

    @Override
    public final LeafNode shallowClone() {
        // Cloning and copyWithSiblings all return a shallow copy cast back to this node type.
        return (CDataNode) super.shallowClone();
    }

    @Override
    public final Object clone() {
        return this.shallowClone();
    }

    @Override
    public final Node2 copyWithSiblings() {
        return this.shallowClone();
    }

    @Override
    public final String nodeName() {
        return "#cdata";
    }

    @Override
    public final void outerHtmlHead(Appendable appendable, int depth, HtmlDocument.SerializerSettings settings) throws IOException {
        appendable.append("<![CDATA[").append(this.getText());
    }

    @Override
    public final void outerHtmlTail(Appendable appendable, int depth, HtmlDocument.SerializerSettings settings) {
        try {
            appendable.append("]]>");
        }
        catch(IOException e) {
            // The tail cannot throw IOException, so it is rethrown unchecked.
            throw new WrappedIOException(e);
        }
    }
}
