/*
 * Tests a resource, a file and Glide decode options for a boolean.
 */
package unnamed;

import com.bumptech.glide.load.Options;
import java.io.File;

public interface FileCheck<T> {
    boolean check(T resource, File resourceFile, Options decodeOptions);
}
