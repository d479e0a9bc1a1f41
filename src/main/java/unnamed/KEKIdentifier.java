/*
 * Holds a key identifier with an optional date and an optional attribute set, built from a
 * sequence of one to three elements and written back as a sequence in the same order.
 */
package unnamed;

public final class KEKIdentifier
    extends EncodableObject
{
    public Asn1OctetString keyIdentifier;
    public Asn1GeneralizedTime keyDate;
    public AttributeSet keyAttributes;

    public KEKIdentifier(
        ASN1Helper seq)
    {
        // The first element is read as the identifier before the size is checked, so every
        // accepted shape starts with it.
        this.keyIdentifier = (Asn1OctetString)seq.getObjectAt(0);

        switch (seq.size())
        {
        case 1:
            break;
        case 2:
            // With two elements, the second one's type decides the field: a generalized time is
            // the date, and anything else is parsed as attributes.
            if (seq.getObjectAt(1) instanceof Asn1GeneralizedTime)
            {
                this.keyDate = (Asn1GeneralizedTime)seq.getObjectAt(1);
            }
            else
            {
                this.keyAttributes = AttributeSet.getInstance(seq.getObjectAt(1));
            }
            break;
        case 3:
            this.keyDate = (Asn1GeneralizedTime)seq.getObjectAt(1);
            this.keyAttributes = AttributeSet.getInstance(seq.getObjectAt(2));
            break;
        default:
            throw new IllegalArgumentException("Invalid KEKIdentifier");
        }
    }

    @Override
    public final EncodablePrimitive toPrimitive()
    {
        ExtensionBuilder v = new ExtensionBuilder(3);

        v.add(this.keyIdentifier);

        if (this.keyDate != null)
        {
            v.add(this.keyDate);
        }
        if (this.keyAttributes != null)
        {
            v.add(this.keyAttributes);
        }

        return new CompositeDataNode(v);
    }
}
