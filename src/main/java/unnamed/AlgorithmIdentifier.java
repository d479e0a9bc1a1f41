package unnamed;

/**
 * Sequence of an algorithm object identifier and optional parameters.
 */
public final class AlgorithmIdentifier
        extends ASN1Encodable
{
    public ObjectIdentifier oid;
    public ASN1Object parameters;

    /**
     * create from a sequence of one or two elements
     */
    public AlgorithmIdentifier(
            ASN1Helper  g)
    {
        // Only one or two elements are accepted, the OID then optional parameters; any other size
        // is rejected, never truncated.
        if (g.size() < 1 || g.size() > 2)
        {
            throw new IllegalArgumentException("Bad sequence size: " + g.size());
        }

        this.oid = ObjectIdentifier.getInstance(g.get(0));
        // A one-element sequence leaves parameters null, so toPrimitive encodes the OID alone.
        this.parameters = (g.size() == 2) ? g.get(1) : null;
    }

    public AlgorithmIdentifier(
            ObjectIdentifier oid,
            ASN1Encodable parameters)
    {
        this.oid = oid;
        this.parameters = parameters;
    }

    public static AlgorithmIdentifier getInstance(
            Object  obj)
    {
        // An existing instance is returned as is, and null input yields null rather than an
        // exception.
        if (obj instanceof AlgorithmIdentifier)
        {
            return (AlgorithmIdentifier)obj;
        }
        else if (obj != null)
        {
            return new AlgorithmIdentifier(ASN1Helper.getInstance(obj));
        }

        return null;
    }

    /**
     * Produce the encoded sequence.
     * <pre>
     * AlgorithmIdentifier ::= SEQUENCE  {
     *                           algorithm               OBJECT IDENTIFIER,
     *                           parameters              OPTIONAL  }
     * </pre>
     */
    @Override
    public final ASN1Primitive toPrimitive()
    {
        ExtensionBuilder v = new ExtensionBuilder(2);
        v.add(oid);

        // Null parameters are omitted from the encoding entirely, not written as an explicit
        // element.
        if (parameters != null)
        {
            v.add(parameters);
        }

        return new CompositeDataNode(v);
    }
}
