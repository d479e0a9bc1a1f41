/*
 * Detects an image's type from a parcel file descriptor. The descriptor is rewound and read
 * through a buffered stream that draws on the shared array pool. On both success and failure the
 * stream is released and the descriptor rewound again, so the next reader starts clean.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.RecyclableBufferedInputStream;
import unnamed.ArrayPool;

public final class c implements ImageHeaderParserUtils.TypeReader {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    @Override
    public final ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream bufferedStream = null;
        ImageHeaderParser.ImageType type;
        try {
            // rewindAndGet runs first so parsing begins at the file's start, wherever an earlier
            // reader left the descriptor.
            bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            type = parser.getType(bufferedStream);
        } catch (Throwable th) {
            if (bufferedStream != null) {
                bufferedStream.release();
            }
            // Cleanup happens before the rethrow so a failed parse still returns the buffer and
            // leaves the descriptor at the start.
            this.a.rewindAndGet();
            throw th;
        }
        bufferedStream.release();
        this.a.rewindAndGet();
        return type;
    }

    public c(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }
}
