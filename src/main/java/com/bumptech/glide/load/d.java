/*
 * Reads an image's orientation from a ByteBuffer, lending the parser the byte array pool, and
 * rewinds the buffer in finally so later readers see it from the start.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.StreamUtils;
import unnamed.ArrayPool;

public final class d implements ImageHeaderParserUtils.OrientationReader {
    public final ByteBuffer a;
    public final ArrayPool b;

    @Override
    public final int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(this.a, this.b);
        } finally {
            StreamUtils.rewind(this.a);
        }
    }

    public d(ByteBuffer buffer, ArrayPool byteArrayPool) {
        this.a = buffer;
        this.b = byteArrayPool;
    }
}
