/*
 * Node with no children whose value field holds either a single string or an Attributes2 map,
 * switching to the map form lazily. While the value is a string, getAttributeValue answers only
 * for the key equal to nodeName(), and setAttribute with #doctype replaces the string. Other
 * attribute access calls ensureAttributes, which moves the string into a new map under nodeName().
 * copyNode gives each clone its own copy of the map.
 */
package unnamed;

import java.util.List;

public abstract class ValueNode extends Node2
{
    public Object value; // either a string value, or an attributes map (not both!)

    /**
     * Reads the value stored under nodeName() in either form, since the conversion keeps the
     * string under that key.
     */
    public final String getValue() {
        return getAttributeValue(nodeName());
    }

    public final void ensureAttributes() {
        // The conversion happens once. Afterwards value stays an Attributes2, and a null string
        // adds no entry.
        if (!(value instanceof Attributes2)) {
            Attributes2 initialVal = new Attributes2();
            Object val = value;
            value = initialVal;
            if (val != null)
                initialVal.put(nodeName(), (String) val);
        }
    }

    @Override
    public final String getAttribute(String key) {
        ensureAttributes();
        return super.getAttribute(key);
    }

    @Override
    public final String getAttributeValue(String key) {
        Logger.checkNotNull(key);
        if (!(value instanceof Attributes2))
            return key.equals(nodeName()) ? (String) value : "";
        else
            return super.getAttributeValue(key);
    }

    @Override
    public final void setAttribute(String key, String value) {
        // In string form, a #doctype key overwrites the string itself without creating a map; any
        // other key converts to the map first.
        if (!(this.value instanceof Attributes2) && key.equals("#doctype"))
            this.value = value;
        else {
            ensureAttributes();
            super.setAttribute(key, value);
        }
    }
    
    @Override
    public final Attributes2 attributes() {
        ensureAttributes();
        return (Attributes2) value;
    }
    @Override
    public final boolean hasAttributes() {
        // Reports only whether the map form is in use, without converting.
        return value instanceof Attributes2;
    }
    @Override
    public final List<Node2> childNodes() {
        return Node2.EMPTY_NODES;
    }

    @Override
    public final String baseUri() {
        // A detached node has an empty base URI.
        return parentNode != null ? parentNode.baseUri() : "";
    }

    @Override
    public final Node2 ownerNode() {
        return this;
    }

    @Override
    public final int siblingIndex() {
        // A detached node reports 0, and so does a node missing from its parent's children;
        // siblings are matched by identity, not equals.
        if (parentNode == null)
            return 0;
        List<Node2> siblings = parentNode.childNodes();
        for (int i = 0; i < siblings.size(); i++) {
            if (siblings.get(i) == this)
                return i;
        }
        return 0;
    }

    @Override
    public final Node2 copyNode(Node2 parent) {
        ValueNode clone = (ValueNode) super.copyNode(parent);
        // each value node gets a distinct set of attributes
        if (value instanceof Attributes2)
            clone.value = ((Attributes2) value).clone();
        return clone;
    }
}
