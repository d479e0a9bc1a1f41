/*
 * Supplies a file as a binary request body part, with its length read from the file on each call
 * and its content copied into an in-memory stream by writeTo.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileBody extends BaseContentBody {

    public final File file;

    public final String fileName;

    public FileBody(final File file, final MediaType mediaType, String fileName) {
        super(mediaType);
        MiscUtils.requireNonNull(file, "File");
        this.file = file;
        this.fileName = fileName;
    }

    @Override
    public final long getContentLength() {
        // File.length() returns 0 when the file does not exist.
        return file.length();
    }

    @Override
    public final String getFilename() {
        return this.fileName;
    }

    @Override
    public final String getTransferEncoding() {
        return "binary";
    }

    /**
     * Copies the whole file into the given stream.
     */
    @Override
    public final void writeTo(ByteArrayOutputStream output) throws IOException {
        InputStream in = new FileInputStream(this.file);
        try {
            // Copies in 4096-byte chunks; the finally block closes the file stream even when a
            // read or write fails.
            byte[] tmp = new byte[4096];
            int l;
            while ((l = in.read(tmp)) != -1) {
                output.write(tmp, 0, l);
            }
            output.flush();
        } finally {
            in.close();
        }
    }

}
