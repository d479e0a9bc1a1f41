/*
 * Extends FileCheck over Resource<T> with createRequest, which maps Options to an EncodeStrategy.
 */
package unnamed;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;

public interface RequestFactory<T> extends FileCheck<Resource<T>> {
    EncodeStrategy createRequest(Options options);
}
