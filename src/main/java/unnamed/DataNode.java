package unnamed;

import java.io.IOException;

/**
 * A node holding raw data that is written out as-is; its node name is {@code "#data"}.
 */
public final class DataNode extends ValueNode {

    /**
     * Create a new DataNode.
     *
     * @param data data contents
     */
    public DataNode(String data) {
        this.value = data;
    }


    public String nodeName() {
        return "#data";
    }


    /**
     * Cloning goes through copy() and returns a DataNode.
     */
    public Object clone() {
        return (DataNode) super.copy();
    }


    public void outerHtmlHead(Appendable accum, int depth, Serializer.SerializerSettings out) throws IOException {
        // The value is appended as stored, and the tail writes nothing, so the output is exactly
        // the data.
        accum.append(getValue());
    }

    public void outerHtmlTail(Appendable accum, int depth, Serializer.SerializerSettings out) {
    }

    public String toString() {
        // Gives the same text as outerHtml.
        return outerHtml();
    }



    @Override
    public Node2 copy() {
        return (DataNode) super.copy();
    }
}
