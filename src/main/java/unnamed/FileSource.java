/*
 * Describes a pickable file: its path, name, validity, stream and value.
 */
package unnamed;

import java.io.InputStream;

public interface FileSource {
    String getFilePath();

    String getDisplayName();

    boolean isValid();

    InputStream openStream();

    String value();
}
