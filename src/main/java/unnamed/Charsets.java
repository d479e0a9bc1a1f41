/*
 * Exposes CharsetHolder's two charsets as public constants.
 */
package unnamed;

import java.nio.charset.Charset;

public final class Charsets {
    public static final Charset primaryCharset = CharsetHolder.PRIMARY;
    public static final Charset secondaryCharset = CharsetHolder.SECONDARY;
}
