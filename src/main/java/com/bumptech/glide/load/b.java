/*
 * Asks the given parser for an image's type from a ByteBuffer, then rewinds the buffer in a
 * finally block, so even a failed read leaves it ready for the next reader.
 */
package com.bumptech.glide.load;

import java.io.IOException;
import java.nio.ByteBuffer;

import unnamed.StreamUtils;

public final class b implements ImageHeaderParserUtils.TypeReader {
    public final ByteBuffer a;

    @Override
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(this.a);
        } finally {
            StreamUtils.rewind(this.a);
        }
    }

    public b(ByteBuffer buffer) {
        this.a = buffer;
    }
}
