/*
 * Marks a ResourceSink that must also be closed after use.
 */
package unnamed;

import java.io.Closeable;

public interface CloseableSource extends ResourceSink, Closeable {
}
