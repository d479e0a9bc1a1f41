/*
 * Unchecked exception for a cancelled operation; a null message is replaced with a fixed default
 * text.
 */
package unnamed;

public final class CancellationException2 extends RuntimeException
{
    public CancellationException2()
    {
        this((String)null);
    }

    public CancellationException2( final String message )
    {
        super( message != null ? message.toString() : "The operation has been canceled." );
    }
}
