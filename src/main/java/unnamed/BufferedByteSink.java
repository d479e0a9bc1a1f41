package unnamed;

/**
 * A utility class for writing a byte sequence into buffered chunks.
 */
public abstract class BufferedByteSink {
    public long totalBytes;
    public byte[] buffer = new byte[4];
    public int bufferPos = 0;

    public abstract void flushBuffer(int n, byte[] buffer);

    /**
     * Bytes are passed on in groups of four; a partly filled buffer stays pending. totalBytes
     * counts every byte.
     */
    public final void writeByte(byte chunk) {
        this.buffer[this.bufferPos] = chunk;
        this.bufferPos++;
        if (this.bufferPos == this.buffer.length) {
            this.flushBuffer(0, this.buffer);
            this.bufferPos = 0;
        }
        this.totalBytes++;
    }
}
