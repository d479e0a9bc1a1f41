package unnamed;

/**
 * Either a sequence value or an element wrapped in a tagged object with tag 0.
 */
public final class AlternativeValue
        extends ASN1Encodable
        implements ChoiceMarker
{
    public SequenceValue choice;
    public ElementValue tagged;

    public AlternativeValue(ElementValue element)
    {
        choice = null;
        tagged = element;
    }

    public AlternativeValue(SequenceValue value)
    {
        choice = value;
        tagged = null;
    }

    @Override
    public final ASN1Primitive toPrimitive()
    {
        // A set choice is encoded directly; otherwise the element is wrapped in an implicit tagged
        // object with tag 0.
        return choice != null ?
                choice.toPrimitive() : new TaggedObject(0, 0, tagged, false);
    }
}
