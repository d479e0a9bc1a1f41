/*
 * Two helpers store a Size or a SizeF in a Bundle under a key, after checking through
 * ParameterChecks that the bundle and key are non-null. The value itself is not checked.
 */
package unnamed;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

public final class ei {
    public static final void a(Bundle bundle, String str, Size size) {
        ParameterChecks.checkNotNull(bundle, "bundle");
        ParameterChecks.checkNotNull(str, "key");
        bundle.putSize(str, size);
    }

    public static final void b(Bundle bundle, String str, SizeF sizeF) {
        ParameterChecks.checkNotNull(bundle, "bundle");
        ParameterChecks.checkNotNull(str, "key");
        bundle.putSizeF(str, sizeF);
    }
}
