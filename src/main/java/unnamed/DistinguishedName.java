/*
 * Holds an ordered sequence of relative names, each a SequenceWrapper of one or more type/value
 * pairs, and keeps both the wrapper array and an encoded sequence node for them. Equality first
 * compares encodings and otherwise parses the other object and compares through AbstractItemList.
 * The hash ignores the order of the pairs, and toString renders the names with the style's symbol
 * table.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Hashtable;

public final class DistinguishedName extends ASN1Object implements ASN1Choice {
    public static BCStyle DEFAULT_STYLE = BCStyle.INSTANCE;
    public CompositeDataNode sequence;
    public boolean hashCalculated;
    public int hashCodeValue;
    public SequenceWrapper[] rdns;
    /**
     * Starts as DEFAULT_STYLE; toString casts it to BCStyle.
     */
    public AbstractItemList style;

    /**
     * Each source element is kept if it is already a SequenceWrapper, wrapped through
     * ASN1Set.getInstance otherwise, and left null if null. Example: three elements that are all
     * wrappers reuse source.toSequenceNode(); one plain set among them makes the constructor build
     * a new CompositeDataNode from rdns.
     */
    public DistinguishedName(ASN1Helper source) {
        this.style = DEFAULT_STYLE;
        this.rdns = new SequenceWrapper[source.size()];
        boolean inPlace = true;
        int index = 0;

        for (Enumeration elements = source.getObjects(); elements.hasMoreElements(); ++index) {
            Object element = elements.nextElement();
            SequenceWrapper rdn;
            if (element instanceof SequenceWrapper) {
                rdn = (SequenceWrapper) element;
            } else if (element != null) {
                rdn = new SequenceWrapper(ASN1Set.getInstance(element));
            } else {
                rdn = null;
            }

            // the source can be reused only if every element already was a wrapper
            inPlace &= rdn == element;
            this.rdns[index] = rdn;
        }

        if (inPlace) {
            this.sequence = (CompositeDataNode) source.toSequenceNode();
        } else {
            this.sequence = new CompositeDataNode(this.rdns);
        }

    }

    /**
     * Returns the same instance for a DistinguishedName and null for null, and otherwise converts
     * through ASN1Helper.getInstance.
     */
    public static DistinguishedName getInstance(ASN1Encodable encodable) {
        if (encodable instanceof DistinguishedName) {
            return (DistinguishedName) encodable;
        } else {
            return encodable != null ? new DistinguishedName(ASN1Helper.getInstance(encodable)) : null;
        }
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return this.sequence;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof DistinguishedName) && !(other instanceof ASN1Helper)) {
            return false;
        } else {
            ASN1Primitive primitive = ((ASN1Encodable) other).toASN1Primitive();
            // Matching encodings answer true without parsing; otherwise the other value is rebuilt
            // and compared, and any exception during that gives false.
            if (this.sequence.isEqual(primitive)) {
                return true;
            } else {
                try {
                    DistinguishedName otherName = new DistinguishedName(ASN1Helper.getInstance(((ASN1Encodable) other).toASN1Primitive()));
                    return AbstractItemList.areEqual(this, otherName);
                } catch (Exception e) {
                    return false;
                }
            }
        }
    }

    @Override
    public final int hashCode() {
        // Computed on the first call and returned from hashCodeValue afterwards.
        if (this.hashCalculated) {
            return this.hashCodeValue;
        } else {
            this.hashCalculated = true;
            int hash = 0;
            SequenceWrapper[] rdnCopy = (SequenceWrapper[]) this.rdns.clone();

            // Each type/value pair adds its type hash XOR the hash of its canonicalString form.
            // Since XOR does not depend on order, names holding the same pairs in a different
            // order hash alike.
            for (int i = 0; i != rdnCopy.length; ++i) {
                if (rdnCopy[i].sequence.a.length > 1) {
                    SequenceHolder[] values = rdnCopy[i].getAllElements();

                    for (int j = 0; j != values.length; ++j) {
                        hash = hash ^ values[j].header.hashCode() ^ Analytics.canonicalString(values[j].payload).hashCode();
                    }
                } else {
                    hash = hash ^ rdnCopy[i].getFirstElement().header.hashCode() ^ Analytics.canonicalString(
                            rdnCopy[i].getFirstElement().payload).hashCode();
                }
            }

            this.hashCodeValue = hash;
            return this.hashCodeValue;
        }
    }

    @Override
    public final String toString() {
        BCStyle nameStyle = (BCStyle) this.style;
        StringBuffer buffer = new StringBuffer();
        SequenceWrapper[] rdnCopy = (SequenceWrapper[]) this.rdns.clone();
        boolean first = true;

        // Names are separated by commas and the values of a multi-valued name by plus signs, as in
        // x+y,z for one two-valued name followed by one single-valued name.
        for (int i = 0; i < rdnCopy.length; ++i) {
            if (first) {
                first = false;
            } else {
                buffer.append(',');
            }

            Hashtable symbols = nameStyle.defaultSymbols;
            SequenceWrapper rdn = rdnCopy[i];
            if (rdn.sequence.a.length > 1) {
                SequenceHolder[] values = rdn.getAllElements();
                boolean firstValue = true;

                for (int j = 0; j != values.length; ++j) {
                    if (firstValue) {
                        firstValue = false;
                    } else {
                        buffer.append('+');
                    }
                    Analytics.appendTypeAndValue(buffer, values[j], symbols);
                }
            } else if (rdn.getFirstElement() != null) {
                // Reached only for a non-null first element; a null one adds nothing, though the
                // comma before it has already been written.
                Analytics.appendTypeAndValue(buffer, rdn.getFirstElement(), symbols);
            }
        }

        return buffer.toString();
    }
}
