/*
 * Concrete ByteData subclass whose constructor just hands the byte array to ByteData.
 */
package unnamed;

public final class ByteArrayHolder extends ByteData {

    public ByteArrayHolder(byte[] bytes) {

        super(bytes);
    }
}
