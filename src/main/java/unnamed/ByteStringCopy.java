/*
 * A ByteArrayWrapper subtype that adds nothing beyond passing bytes up.
 */
package unnamed;

public final class ByteStringCopy extends ByteArrayWrapper
{
    public ByteStringCopy(byte[] bytes) {
        super(bytes);
    }
}
