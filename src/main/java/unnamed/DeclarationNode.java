/*
 * Represents a markup declaration node whose text lives in the inherited value field. All output
 * comes from writeOpen, which writes the opening delimiter, the value, each attribute as a key
 * with an optional quoted and escaped value, and the matching closing delimiter. writeClose adds
 * nothing, so a single writeOpen call writes the whole node.
 */
package unnamed;

import java.io.IOException;

/**
 * A declaration node, written as <code>&lt;!...!&gt;</code> or <code>&lt;?...?&gt;</code>.
 */
public final class DeclarationNode extends ValueNode {
    /**
     * Picks both delimiters: true writes <! and !>, false writes <? and ?>.
     */
    public final boolean bang;

    /**
     * @param data the content of the declaration node.
     * @param isBang true for &lt;! declarations, false for &lt;? processing instructions
     */
    public DeclarationNode(String data, boolean isBang) {
        Logger.checkNotNull(data);
        value = data;
        bang = isBang;
    }

    @Override
    public final Object clone() {
        // clone and copy both cast the result of the inherited copy to this type.
        return (DeclarationNode) super.copy();
    }

    @Override
    public final MarkupNode copy() {
        return (DeclarationNode) super.copy();
    }

    @Override
    public final String toString() {
        return toMarkup();
    }

    @Override
    public final String nodeName() {
        return "#declaration";
    }

    @Override
    public final void writeOpen(Appendable accum, int depth, Serializer.SerializerSettings out) throws IOException {
        // Example: bang false, value xml and one attribute version with value 1.0 produce <?xml
        // version="1.0"?>.
        accum.append("<").append(bang ? "!" : "?").append(getValue());
        FeatureSet.EntryIterator iterator = new FeatureSet.EntryIterator(attributes());
        while (iterator.hasNext()) {
            DisabledFeature attribute = (DisabledFeature) iterator.next();
            String key = attribute.key;
            String val = attribute.val;
            // A null attribute value counts as empty, so the attribute is written as a bare key
            // with no = and quotes.
            if (val == null) {
                val = "";
            }
            // skips the entry stored under the node name
            if (!key.equals("#declaration")) {
                accum.append(' ');
                accum.append(key);
                if (!val.isEmpty()) {
                    accum.append("=\"");
                    Entity.escape(accum, val, out, true, false, false);
                    accum.append('"');
                }
            }
        }
        accum.append(bang ? "!" : "?").append(">");
    }

    @Override
    public final void writeClose(Appendable accum, int depth, Serializer.SerializerSettings out) {
    }
}
