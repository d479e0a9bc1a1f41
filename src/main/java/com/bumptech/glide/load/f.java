/*
 * Reads an image's orientation from a parcel file descriptor. The descriptor is rewound and
 * wrapped in a buffered stream, and the same array pool serves both that stream and the parser. On
 * every exit the stream is released and the descriptor rewound.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import java.io.FileInputStream;
import java.io.IOException;

import unnamed.RecyclableBufferedInputStream;
import unnamed.ArrayPool;

public final class f implements ImageHeaderParserUtils.OrientationReader {
    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    @Override
    public final int getOrientation(ImageHeaderParser parser) throws IOException {
        RecyclableBufferedInputStream bufferedStream = null;
        int orientation;
        try {
            // Rewinding before opening the stream makes the parser start at byte 0, whatever an
            // earlier reader consumed.
            bufferedStream = new RecyclableBufferedInputStream(new FileInputStream(this.a.rewindAndGet().getFileDescriptor()), this.b);
            orientation = parser.getOrientation(bufferedStream, this.b);
        } catch (Throwable th) {
            if (bufferedStream != null) {
                bufferedStream.release();
            }
            // The same cleanup as the success path runs before the error is rethrown.
            this.a.rewindAndGet();
            throw th;
        }
        bufferedStream.release();
        this.a.rewindAndGet();
        return orientation;
    }

    public f(ParcelFileDescriptorRewinder rewinder, ArrayPool byteArrayPool) {
        this.a = rewinder;
        this.b = byteArrayPool;
    }
}
