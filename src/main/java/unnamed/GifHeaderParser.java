/*
 * Parses the header and frame layout of GIF data from a ByteBuffer into a GifHeaderInfo without
 * decoding pixels. Callers must set rawData and header before parseHeader. Every read helper
 * advances the buffer and, on underflow, sets header.status to 1 instead of throwing, so parsing
 * goes on with zero values until a hasError check stops it. parseHeader reads the six-byte
 * signature, the screen fields and an optional global color table, then walks the blocks,
 * collecting one GifFrameInfo per frame with its color table, timing and the buffer offset of its
 * data. block and blockSize hold the last sub-block that readBlock read.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;

public final class GifHeaderParser {

    public ByteBuffer rawData;
    public GifHeaderInfo header;
    /**
     * Scratch space for one sub-block; 256 bytes covers any length a single length byte can
     * announce, which is at most 255.
     */
    public final byte[] block = new byte[256];
    public int blockSize = 0;

    public final boolean hasError() {
        // Any nonzero status counts as an error; this parser only ever sets 1.
        return this.header.status != 0;
    }

    public final GifHeaderInfo parseHeader() {
        if (this.rawData == null) {
            throw new IllegalStateException("You must call setData() before parseHeader()");
        }
        // A header already marked as failed is returned untouched, and no bytes are consumed.
        if (hasError()) {
            return this.header;
        }
        StringBuilder signature = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            signature.append((char) read());
        }
        // Only the first three characters are checked; the other three are read and ignored.
        if (!signature.toString().startsWith("GIF")) {
            this.header.status = 1;
        } else {
            this.header.width = readShort();
            this.header.height = readShort();
            int packed = read();
            this.header.hasGlobalColorTable = (packed & 128) != 0;
            // The low three bits give the table size as 2^(n+1): bits 000 mean 2 colors and 111
            // mean 256.
            this.header.globalColorTableSize = (int) Math.pow(2.0d, (double) ((packed & 7) + 1));
            this.header.backgroundIndex = read();
            // One byte after the background index is consumed and discarded.
            read();
            if (this.header.hasGlobalColorTable && !hasError()) {
                GifHeaderInfo headerInfo = this.header;
                headerInfo.globalColorTable = readColorTable(headerInfo.globalColorTableSize);
                if (this.header.globalColorTable != null) {
                    // backgroundIndex is 0–255 and readColorTable always allocates 256 entries, so
                    // this index stays in bounds even for a small table; unused entries are 0.
                    this.header.backgroundColor = this.header.globalColorTable[this.header.backgroundIndex];
                }
            }
        }
        if (!hasError()) {
            boolean done = false;
            // Each pass reads one block code; an unknown code marks an error, which ends the loop.
            while (!(done || hasError() || this.header.frameCount > Integer.MAX_VALUE)) {
                int code = read();
                if (code != 33) {
                    if (code != 44) {
                        if (code != 59) {
                            this.header.status = 1;
                        } else {
                            done = true;
                        }
                    } else {
                        // A frame with no current GifFrameInfo gets a fresh one; otherwise the
                        // existing currentFrame object is filled in, which after label 249 is the
                        // new one that block created.
                        if (this.header.currentFrame == null) {
                            this.header.currentFrame = new GifFrameInfo();
                        }
                        this.header.currentFrame.x = readShort();
                        this.header.currentFrame.y = readShort();
                        this.header.currentFrame.width = readShort();
                        this.header.currentFrame.height = readShort();
                        int packed = read();
                        boolean hasLocalColorTable = (packed & 128) != 0;
                        int localColorTableSize = (int) Math.pow(2.0d, (double) ((packed & 7) + 1));
                        // Bit 64 flags interlaced rows; bit 128 and the low three bits work as in
                        // the screen fields above.
                        this.header.currentFrame.interlaced = (packed & 64) != 0;
                        if (hasLocalColorTable) {
                            this.header.currentFrame.localColorTable = readColorTable(localColorTableSize);
                        } else {
                            this.header.currentFrame.localColorTable = null;
                        }
                        // dataStart is the offset of the byte read next; that byte and the
                        // sub-blocks after it are skipped without being decoded.
                        this.header.currentFrame.dataStart = this.rawData.position();
                        read();
                        skip();
                        // A frame is counted and added only if no read inside it failed.
                        if (!hasError()) {
                            GifHeaderInfo headerInfo = this.header;
                            headerInfo.frameCount++;
                            headerInfo.frames.add(headerInfo.currentFrame);
                        }
                    }
                } else {
                    int label = read();
                    // Labels 1 and 254, and any label not handled below, have their sub-blocks
                    // skipped unread.
                    if (label == 1) {
                        skip();
                    } else if (label == 249) {
                        // Label 249 starts a new GifFrameInfo, which the next code-44 block fills
                        // in and adds.
                        this.header.currentFrame = new GifFrameInfo();
                        read();
                        int packed = read();
                        GifFrameInfo frame = this.header.currentFrame;
                        // Disposal is bits 2–4 of the packed byte; a value of 0 is stored as 1.
                        frame.disposal = (packed & 28) >> 2;
                        if (frame.disposal == 0) {
                            frame.disposal = 1;
                        }
                        frame.transparent = (packed & 1) != 0;
                        int delay = readShort();
                        // Delays under 2 become 10, and the stored value is then multiplied by 10:
                        // a raw 0 or 1 yields 100, and a raw 5 yields 50.
                        if (delay < 2) {
                            delay = 10;
                        }
                        frame = this.header.currentFrame;
                        frame.delay = delay * 10;
                        frame.transparentIndex = read();
                        // The trailing byte of this block is consumed.
                        read();
                    } else if (label == 254) {
                        skip();
                    } else if (label != 255) {
                        skip();
                    } else {
                        // For label 255, the first sub-block is read into block and its first 11
                        // bytes are compared against the application id.
                        readBlock();
                        StringBuilder appId = new StringBuilder();
                        for (int i = 0; i < 11; i++) {
                            appId.append((char) this.block[i]);
                        }
                        if (appId.toString().equals("NETSCAPE2.0")) {
                            // Sub-blocks are read until a zero-length one or an error; when a
                            // sub-block's first byte is 1, bytes 1 and 2 form a 16-bit value with
                            // byte 1 as the low byte.
                            do {
                                readBlock();
                                byte[] data = this.block;
                                if (data[0] == 1) {
                                    int loopCount = (data[1] & 255) | ((data[2] & 255) << 8);
                                }
                            } while (this.blockSize > 0 && !hasError());
                        } else {
                            skip();
                        }
                    }
                }
            }
            if (this.header.frameCount < 0) {
                this.header.status = 1;
            }
        }
        return this.header;
    }

    public final int read() {
        try {
            // Masking with 255 turns the signed byte into 0–255; on any exception status becomes 1
            // and 0 is returned, and that 0 also ends skip() loops.
            return this.rawData.get() & 255;
        } catch (Exception e) {
            this.header.status = 1;
            return 0;
        }
    }

    public final void readBlock() {
        // blockSize is 0 when the length byte is zero or unreadable, and then nothing is copied;
        // on a short buffer get throws without copying, status becomes 1 and block keeps its
        // earlier bytes.
        if ((this.blockSize = read()) > 0) {
            int count = 0;
            try {
                while (count < this.blockSize) {
                    int remaining = this.blockSize - count;
                    this.rawData.get(this.block, count, remaining);
                    count += remaining;
                }
            } catch (Exception e) {
                this.header.status = 1;
            }
        }
    }

    public final int[] readColorTable(int colorCount) {
        // Each color takes three bytes, red then green then blue: 4 colors read 12 bytes.
        byte[] colors = new byte[(colorCount * 3)];
        int[] table = null;
        try {
            this.rawData.get(colors);
            // The table always has 256 entries whatever colorCount is; on underflow get throws
            // before this line, so null is returned and status becomes 1.
            table = new int[256];
            int index = 0;
            for (int color = 0; color < colorCount; color++) {
                int red = colors[index++] & 255;
                int green = colors[index++] & 255;
                int blue = colors[index++] & 255;
                // Each entry is packed as opaque ARGB: red 0x12, green 0x34 and blue 0x56 give
                // 0xFF123456.
                table[color] = (red << 16) | 0xff000000 | (green << 8) | blue;
            }
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
        }
        return table;
    }

    public final int readShort() {
        try {
            // The two bytes are combined in the buffer's current byte order and masked to 0–65535;
            // underflow yields 0 with status 1.
            return this.rawData.getShort() & 0xFFFF;
        } catch (BufferUnderflowException e) {
            this.header.status = 1;
            return 0;
        }
    }

    public final void skip() {
        int length;
        do {
            // Each pass reads a length byte and jumps that many bytes, clamped to the buffer
            // limit; a zero length ends the loop, including the 0 that read() returns on failure.
            length = read();
            int newPosition = Math.min(this.rawData.position() + length, this.rawData.limit());
            ((Buffer) this.rawData).position(newPosition);
        } while (length > 0);
    }
}
