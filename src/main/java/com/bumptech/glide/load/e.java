/*
 * Reads an image's orientation from an InputStream, with the pool's help, and resets the stream
 * afterwards.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;

import unnamed.ArrayPool;

public final class e implements ImageHeaderParserUtils.OrientationReader {
    public final InputStream a;
    public final ArrayPool b;

    @Override
    public final int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(this.a, this.b);
        } finally {
            // reset goes back to the last mark, so the caller must have marked the stream first or
            // this may throw IOException.
            this.a.reset();
        }
    }

    public e(InputStream is, ArrayPool byteArrayPool) {
        this.a = is;
        this.b = byteArrayPool;
    }
}
