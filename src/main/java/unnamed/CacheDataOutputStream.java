/*
 * Buffers data written through the DataOutput and bit-level methods into an in-memory ByteCache of
 * 512-byte blocks, at a current position with a pending bit count kept by the base stream. Bytes
 * reach the wrapped OutputStream only when seekTo advances the flushed position; blocks wholly
 * before that point are then dropped. Reads come back out of the cache, which is how partial-byte
 * bit writes merge new bits into an existing byte. Multi-byte values follow the base stream's
 * byteOrder. close flushes everything still cached and then empties the cache.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteOrder;

public final class CacheDataOutputStream extends ImageOutputStreamBase implements DataOutput {
    public OutputStream out;
    public ByteCache cache;
    /**
     * Shared 8-byte buffer that each raw int, long or short writer fills before one block write.
     */
    public final byte[] scratch;

    public CacheDataOutputStream(OutputStream stream) {
        this.scratch = new byte[8];
        this.cache = new ByteCache();
        if (stream == null) {
            throw new IllegalArgumentException("stream == null!");
        }
        this.out = stream;
    }

    @Override
    public final int read(byte[] bytes, int offset, int length) {
        this.bitCount = 0;
        // Reads are served only from the cache; the wrapped stream is never read.
        int read = this.cache.readBytes(this.position, bytes, offset, length);
        if (read > 0) {
            this.position += read;
        }
        return read;
    }

    @Override
    public final void seekTo(long endPos) throws IOException {
        int total;
        // The flush covers the bytes from the old flushed position up to wherever the base seekTo
        // moves it.
        long startPos = this.flushedPosition;
        super.seekTo(endPos);
        int length = (int) (this.flushedPosition - startPos);
        ByteCache cache = this.cache;
        OutputStream out = this.out;
        // Every byte to be flushed must already be in the cache.
        if (((long) length) + startPos > cache.size) {
            throw new IndexOutOfBoundsException("Argument out of cache");
        }
        // Position to block and offset: 1300 >> 9 is block 2 and 1300 & 511 is offset 276, since 2
        // * 512 + 276 = 1300.
        int curIndex = (int) (startPos >> 9);
        int curOffset = (int) (startPos & 511L);
        // Blocks below discarded were already flushed and nulled, so a flush starting there cannot
        // be served.
        if (curIndex >= cache.discarded) {
            for (int remaining = length; remaining > 0; remaining -= total) {
                // Copies up to the end of the current block and then moves on; offset 276 with 600
                // bytes writes 236 bytes, then 364 from the next block at offset 0.
                total = Math.min(512 - curOffset, remaining);
                out.write(cache.blocks.get(curIndex), curOffset, total);
                curIndex++;
                curOffset = 0;
            }
            ByteCache flushedCache = this.cache;
            // Blocks lying wholly before the new flushed position are released; the block holding
            // that position stays, because part of it is unflushed. A flushed position of 1300
            // nulls blocks 0 and 1.
            int destIdx = (int) (this.flushedPosition >> 9);
            if (destIdx > flushedCache.discarded) {
                for (int i = flushedCache.discarded; i < destIdx; i++) {
                    flushedCache.blocks.set(i, null);
                }
                flushedCache.discarded = destIdx;
            }
            this.out.flush();
            return;
        }
        throw new IndexOutOfBoundsException("The requested data are already disposed");
    }

    @Override
    public final int read() {
        this.bitCount = 0;
        int res = this.cache.readByte(this.position);
        if (res >= 0) {
            this.position++;
        }
        return res;
    }

    @Override
    public final void close() throws IOException {
        // Moving to the end and flushing up to it sends every cached byte to the wrapped stream
        // before the blocks are cleared.
        long length = this.cache.size;
        setPosition(length);
        seekTo(length);
        ensureOpen();
        this.closed = true;
        ByteCache cache = this.cache;
        cache.blocks.clear();
        cache.size = 0;
    }

    public final void flushBits() throws IOException {
        ensureOpen();
        // read() resets the bit count, so it is kept before reading
        int bitCount = this.bitCount;
        // A pending partial byte is completed by rewriting it with only its top bitCount bits
        // kept.
        if (bitCount != 0) {
            int data = read();
            if (data == -1) {
                this.bitCount = 0;
                // Past the end of the cache there is no byte to merge with, so a zero byte is
                // written.
                data = 0;
            } else {
                ensureOpen();
                // Steps back over the byte just read so the write below overwrites it.
                setPosition(this.position - 1);
                // For bitCount 3 the mask is 0xE0, so the three written bits stay and the five
                // unused low bits are cleared.
                data &= (-1) << (8 - bitCount);
            }
            // bitCount is already zero here, so the flushBits call inside write returns at once
            // instead of recursing.
            write(data);
        }
    }

    public final void writeDoubleRaw(double value) throws IOException {
        writeLongRaw(Double.doubleToLongBits(value));
    }

    public final void writeFloatRaw(float value) throws IOException {
        writeIntRaw(Float.floatToIntBits(value));
    }

    public final void writeIntRaw(int value) throws IOException {
        // Big-endian puts the most significant byte first: 0x01020304 becomes 01 02 03 04, and
        // little-endian 04 03 02 01.
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            byte[] bArr = this.scratch;
            bArr[0] = (byte) (value >> 24);
            bArr[1] = (byte) (value >> 16);
            bArr[2] = (byte) (value >> 8);
            bArr[3] = (byte) value;
        } else {
            byte[] bArr2 = this.scratch;
            bArr2[3] = (byte) (value >> 24);
            bArr2[2] = (byte) (value >> 16);
            bArr2[1] = (byte) (value >> 8);
            bArr2[0] = (byte) value;
        }
        write(this.scratch, 0, 4);
    }

    public final void writeLongRaw(long value) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            byte[] bArr = this.scratch;
            bArr[0] = (byte) ((int) (value >> 56));
            bArr[1] = (byte) ((int) (value >> 48));
            bArr[2] = (byte) ((int) (value >> 40));
            bArr[3] = (byte) ((int) (value >> 32));
            bArr[4] = (byte) ((int) (value >> 24));
            bArr[5] = (byte) ((int) (value >> 16));
            bArr[6] = (byte) ((int) (value >> 8));
            bArr[7] = (byte) ((int) value);
        } else {
            byte[] bArr2 = this.scratch;
            bArr2[7] = (byte) ((int) (value >> 56));
            bArr2[6] = (byte) ((int) (value >> 48));
            bArr2[5] = (byte) ((int) (value >> 40));
            bArr2[4] = (byte) ((int) (value >> 32));
            bArr2[3] = (byte) ((int) (value >> 24));
            bArr2[2] = (byte) ((int) (value >> 16));
            bArr2[1] = (byte) ((int) (value >> 8));
            bArr2[0] = (byte) ((int) value);
        }
        write(this.scratch, 0, 8);
    }

    public final void writeShortRaw(int value) throws IOException {
        if (this.byteOrder == ByteOrder.BIG_ENDIAN) {
            byte[] bArr = this.scratch;
            bArr[0] = (byte) (value >> 8);
            bArr[1] = (byte) value;
        } else {
            byte[] bArr2 = this.scratch;
            bArr2[1] = (byte) (value >> 8);
            bArr2[0] = (byte) value;
        }
        write(this.scratch, 0, 2);
    }

    public final void writeUtfRaw(String value) throws IOException {
        ByteOrder oldOrder = this.byteOrder;
        // DataOutputStream.writeUTF produces a two-byte big-endian length followed by modified
        // UTF-8; the old order is restored in finally even if the write throws.
        this.byteOrder = ByteOrder.BIG_ENDIAN;
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            new DataOutputStream(baos).writeUTF(value);
            write(baos.toByteArray(), 0, baos.size());
        } finally {
            this.byteOrder = oldOrder;
        }
    }

    @Override
    public final void write(byte[] bytes) throws IOException {
        write(bytes, 0, bytes.length);
    }

    @Override
    public final void write(byte[] bytes, int offset, int length) throws IOException {
        // Any pending partial byte is completed first, so byte writes always start on a byte
        // boundary.
        flushBits();
        ByteCache cache = this.cache;
        long position = this.position;
        int dataPosition = offset;
        int total = length;
        // Rejects a negative offset or length and a range running past the array.
        if (total > bytes.length - offset || total < 0 || dataPosition < 0) {
            throw new IndexOutOfBoundsException();
        } else if (total != 0) {
            // Grows the cache so that the last byte to be written, index position + length - 1,
            // has a block.
            if ((length + position) - 1 >= cache.size) {
                cache.ensureCapacity((length + position) - 1);
            }
            int current = offset;
            while (total > 0) {
                // Splits the copy at block boundaries: at position 500 with 30 bytes, 12 go to the
                // end of block 0 and 18 to the start of block 1.
                int off = (int) (511 & position);
                int bytesForCopy = Math.min(512 - off, total);
                System.arraycopy(bytes, current, cache.blocks.get((int) (position >> 9)), off, bytesForCopy);
                position += (long) bytesForCopy;
                total -= bytesForCopy;
                current += bytesForCopy;
            }
        }
        this.position += (long) length;
    }

    @Override
    public final void write(int value) throws IOException {
        flushBits();
        ByteCache cache = this.cache;
        long position = this.position;
        if (position >= cache.size) {
            cache.ensureCapacity(position);
        }
        // Only the low 8 bits of value are stored.
        cache.blocks.get((int) (position >> 9))[(int) (511 & position)] = (byte) value;
        this.position++;
    }

    @Override
    public final void writeBoolean(boolean value) throws IOException {
        write(value ? 1 : 0);
    }

    @Override
    public final void writeByte(int value) throws IOException {
        write(value);
    }

    @Override
    public final void writeBytes(String value) throws IOException {
        for (int i = 0; i < value.length(); i++) {
            // Writes only the low byte of each char and drops the high byte.
            write(value.charAt(i));
        }
    }

    @Override
    public final void writeChar(int value) throws IOException {
        // Follows the stream's byteOrder rather than fixed big-endian.
        writeShortRaw(value);
    }

    @Override
    public final void writeChars(String value) throws IOException {
        writeCharsRaw(value);
    }

    @Override
    public final void writeDouble(double value) throws IOException {
        writeDoubleRaw(value);
    }

    @Override
    public final void writeFloat(float value) throws IOException {
        writeFloatRaw(value);
    }

    @Override
    public final void writeInt(int value) throws IOException {
        writeIntRaw(value);
    }

    @Override
    public final void writeLong(long value) throws IOException {
        writeLongRaw(value);
    }

    @Override
    public final void writeShort(int value) throws IOException {
        writeShortRaw(value);
    }

    @Override
    public final void writeUTF(String value) throws IOException {
        writeUtfRaw(value);
    }

    /**
     * Writes the low nBits of value, most significant first, continuing from the current bit
     * offset inside the byte at position.
     */
    public final void writeBits(int nBits, long value) throws IOException {
        int remainingBits;
        ensureOpen();
        // A non-zero offset means the byte at position is partly filled and must be read back and
        // merged.
        int bitOffset = this.bitCount;
        if (bitOffset > 0) {
            int byteValue = read();
            int buffValue = byteValue == -1 ? 0 : byteValue;
            if (byteValue != -1) {
                ensureOpen();
                setPosition(this.position - 1);
            }
            int availBit = 8 - bitOffset;
            // The new bits fit in the current byte. With bitCount 3, nBits 2 and value 3, mask is
            // 3, shift is 3, and bits 0x18 are set while the byte's other bits are kept.
            if (nBits < availBit) {
                int newBitCount = bitOffset + nBits;
                int mask = -1 >>> (32 - nBits);
                int shift = 8 - newBitCount;
                write((int) (((mask & value) << shift) | (buffValue & (~(mask << shift)))));
                ensureOpen();
                // The byte is still partly filled, so position stays on it and bitCount records
                // how far it is used.
                setPosition(this.position - 1);
                this.bitCount = newBitCount;
                nBits = 0;
            } else {
                // Otherwise the top availBit bits of value complete the current byte, and the loop
                // below handles the rest.
                int mask = -1 >>> (32 - availBit);
                nBits -= availBit;
                write((int) (((~mask) & buffValue) | ((value >> nBits) & mask)));
            }
        }
        while (true) {
            remainingBits = nBits;
            if (remainingBits <= 7) {
                break;
            }
            nBits = remainingBits - 8;
            // Emits whole bytes from the high end of the remaining bits; nBits 12 from a byte
            // boundary writes bits 11 to 4 here.
            write((int) (255 & (value >> nBits)));
        }
        if (remainingBits > 0) {
            // The last 1 to 7 bits are written left-aligned, e.g. 4 bits become value << 4 & 255.
            // The position then backs onto that byte and bitCount becomes 4.
            write((int) ((value << (8 - remainingBits)) & 255));
            ensureOpen();
            setPosition(this.position - 1);
            this.bitCount = remainingBits;
        }
    }

    public final void writeCharsRaw(String value) throws IOException {
        char[] data = value.toCharArray();
        int nBytes = data.length;
        int offset = 0;
        if (nBytes < 0 || offset + nBytes > data.length) {
            throw new IndexOutOfBoundsException();
        }
        for (int i = 0; i < nBytes; i++) {
            // Each char becomes two bytes in the stream's current byte order.
            writeShortRaw(data[offset + i]);
        }
    }
}
