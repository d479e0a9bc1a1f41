/*
 * A final ByteArrayHolder that only passes its bytes to the parent constructor.
 */
package unnamed;

public final class ByteArrayPayload extends ByteArrayHolder
{
    public ByteArrayPayload( final byte[] bytes )
    {
        super(bytes);
    }
}
