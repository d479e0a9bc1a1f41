/*
 * Static one-line wrappers over platform calls for colours, permissions, layered drawables and DRM
 * key listeners, each fixing one argument.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDrm;

public final class CompatHelper
{
    public static int getColor(Resources resources, int id)
    {
        // A null theme resolves the colour without theme attributes.
        return resources.getColor(id, null);
    }

    public static void requestPermissions(Activity activity, String[] permissions)
    {
        activity.requestPermissions(permissions, 0);
    }

    public static void requestPermissionsWithCode(Activity activity, String[] permissions)
    {
        // Fixed request code 12345 lets the permission result be told apart from
        // requestPermissions, which passes 0.
        activity.requestPermissions(permissions, 12345);
    }

    public static void setLayerGravity(LayerDrawable layerDrawable)
    {
        // Sets the layer at index 1 to gravity 17, which is Gravity.CENTER.
        layerDrawable.setLayerGravity(1, 17);
    }

    public static void setKeyStatusListener(MediaDrm drm, MediaDrm.OnKeyStatusChangeListener listener)
    {
        drm.setOnKeyStatusChangeListener(listener, null);
    }
}
