/*
 * Runs one of four deferred actions on a receiver and an argument captured at construction, with
 * kind choosing the action. Kinds 0 to 2 pass both values to static methods of Firebase classes
 * and return their result. Any other kind saves a bitmap for an editor fragment.
 */
package unnamed;

import android.graphics.Bitmap;

import com.google.firebase.crashlytics.internal.metadata.UserMetadata;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.ui.BusinessCardApplication;
import com.ui.editor.fragment.EditorFragment;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {
    /**
     * Picks the branch in call(), and the receiver and argument must match that branch's casts or
     * call() throws ClassCastException.
     */
    public final int kind;
    public final Object receiver;
    public final Object argument;

    public TaskCallable(int kind, Object receiver, Object argument) {
        this.kind = kind;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws IOException {
        switch (this.kind) {
            case 0:
                return UserMetadata.b((UserMetadata) this.receiver, (List) this.argument);
            case 1:
                return FirebaseRemoteConfig.b((FirebaseRemoteConfig) this.receiver, (FirebaseRemoteConfigSettings) this.argument);
            case 2:
                return ConfigCacheClient.a((ConfigCacheClient) this.receiver, (ConfigContainer) this.argument);
            default:
                // Writes the bitmap as a PNG into the mask folder, named from the mask prefix plus
                // a generated suffix, stores the returned path in savedMaskPath and returns TRUE.
                EditorFragment editorFragment = (EditorFragment) this.receiver;
                Bitmap bitmap = (Bitmap) this.argument;
                int id = EditorFragment.instanceId;
                editorFragment.getClass();
                String folder = BusinessCardApplication.MASK_ROOT_FOLDER;
                String fileName = BusinessCardApplication.PREFIX_MASK_IMG + ActivityUtils.generateFileSuffix();
                editorFragment.savedMaskPath = ImageFileUtils.saveBitmap(editorFragment.activity, bitmap, folder, fileName, Bitmap.CompressFormat.PNG);
                return Boolean.TRUE;
        }
    }
}
