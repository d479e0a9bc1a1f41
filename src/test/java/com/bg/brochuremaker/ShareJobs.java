package com.bg.brochuremaker;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.storage.StorageManager;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import com.ui.activity.EditActivity;
import com.ui.cloud_save.activity.CloudShareImgActivity;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.StorageVolumeBuilder;

import unnamed.EditorFragment;

/** The routes the save and share tests share. */
final class ShareJobs {
    private ShareJobs() {
    }

    /** What Robolectric leaves out: a mounted storage for the media store, and WorkManager (its work held). */
    static void device() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolumeBuilder("primary",
                app.getExternalFilesDir(null), "Phone", Process.myUserHandle(), Environment.MEDIA_MOUNTED).setIsPrimary(true).build());
        WorkManager.initialize(app, new Configuration.Builder().setExecutor(work -> { }).build());
    }

    /**
     * The editor's save button, the given export options (none: PNG at the original size), then the
     * options' save button: returns the share screen's intent.
     */
    static Intent saveAsImage(EditActivity editor, int... options) throws InterruptedException {
        EditorFragment fragment = Jobs.editorFragment(editor);
        editor.findViewById(R.id.cardViewSave).performClick();
        for (int option : options) {
            fragment.appDialog.findViewById(option).performClick();
        }
        fragment.appDialog.findViewById(R.id.lay_btn_save).performClick();
        Jobs.waitFor(() -> shadowOf(editor).peekNextStartedActivity() != null);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(CloudShareImgActivity.class.getName(), share.getComponent().getClassName());
        return share;
    }
}
