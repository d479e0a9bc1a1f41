package unnamed;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.metadata.Metadata;

/**
 * A utility class for handling {@link Metadata.Entry} instances.
 */
public final class MetadataUtils {

    /**
     * Leaves the given {@code builder} unchanged.
     *
     * @param entry   The entry.
     * @param builder The builder.
     */
    public static void populateBuilder(Metadata.Entry entry, MediaMetadata.Builder builder) {

    }

    /**
     * Always returns {@code null}.
     */
    public static Format getFormat(Metadata.Entry entry) {
        // Callers must handle null; no entry yields a Format here.
        return null;
    }

    /**
     * Always returns {@code null}.
     */
    public static byte[] getEntryData(Metadata.Entry entry) {
        // Callers must handle null; no entry yields data here.
        return null;
    }

}
