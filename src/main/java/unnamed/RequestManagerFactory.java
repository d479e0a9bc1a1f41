/*
 * Glide request-manager factory that builds a new CustomRequestManager on each call from the given
 * Glide instance, lifecycle, tree node and context.
 */
package unnamed;

import android.content.Context;

public final class RequestManagerFactory implements com.bumptech.glide.manager.b.b_2 {
    @Override
    public final BaseRequestManager a(com.bumptech.glide.a glide, RequestLifecycle lifecycle, RequestTreeNode treeNode, Context context) {
        return new CustomRequestManager(glide, lifecycle, treeNode, context);
    }
}
