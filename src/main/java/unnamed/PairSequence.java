/*
 * Two-element sequence of an algorithm identifier followed by its parameters: the constructor
 * reads elements 0 and 1, and toPrimitive writes them back in that order.
 */
package unnamed;

public final class PairSequence  extends ASN1Encodable {

    public ASN1Object parameters;
    public ObjectIdentifier algorithm;

    public PairSequence(ASN1Helper sequence)
    { algorithm = ObjectIdentifier.getInstance(sequence.getObjectAt(0));parameters =  sequence.getObjectAt(1);}

    @Override
    public final ASN1Primitive toPrimitive()
    {
        ExtensionBuilder v = new ExtensionBuilder(2);

        v.add(algorithm);
        v.add(parameters);

        return new CompositeDataNode(v);
    }
}
