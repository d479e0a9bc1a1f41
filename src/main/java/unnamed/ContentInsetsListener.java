/*
 * Implements ContentFrameLayout.a, keeping the given InsetsHolder and overriding nothing.
 */
package unnamed;

import androidx.appcompat.widget.ContentFrameLayout;

public final class ContentInsetsListener implements ContentFrameLayout.a {
    public final InsetsHolder host;

    public ContentInsetsListener(InsetsHolder holder) {
        this.host = holder;
    }
}
