/*
 * Holds up to two optional sets, originator and issuer, read from a sequence of tagged elements
 * and written back with tag 0 for originator and 1 for issuer.
 */
package unnamed;

public final class OriginatorInfo
    extends EncodableObject
{
    public EncodableSet originator;
    public EncodableSet issuer;

    public OriginatorInfo (
        ASN1Helper  seq)
    {
        switch (seq.size())
        {
        case 0:
            break;
        case 1:
            TaggedObject o = (TaggedObject)seq.getObjectAt(0);
            // With one element, the tag number chooses the field: 0 is originator, 1 is issuer,
            // and any other tag throws.
            switch (o.tagNo)
            {
            case 0:
                this.originator = (EncodableSet)EncodableSet.TYPE.fromTagged(o, false);
                break;
            case 1:
                this.issuer = (EncodableSet)EncodableSet.TYPE.fromTagged(o, false);
                break;
            default:
                throw new IllegalArgumentException("Bad tag in OriginatorInfo: " + o.tagNo);
            }
            break;
        case 2:
            // With two elements, order alone decides: the first is taken as originator and the
            // second as issuer, without reading their tag numbers.
            this.originator = (EncodableSet)EncodableSet.TYPE.fromTagged((TaggedObject)seq.getObjectAt(0), false);
            this.issuer = (EncodableSet)EncodableSet.TYPE.fromTagged((TaggedObject)seq.getObjectAt(1), false);
            break;
        default:
            throw new IllegalArgumentException("OriginatorInfo too big");
        }
    }

    @Override
    public final EncodablePrimitive toPrimitive()
    {
        ExtensionBuilder v = new ExtensionBuilder(2);

        if (this.originator != null)
        {
            v.add(new TaggedElement(0, 0, originator, false));
        }

        if (this.issuer != null)
        {
            v.add(new TaggedElement(1, 0, issuer, false));
        }

        return new CompositeDataNode(v);
    }
}
