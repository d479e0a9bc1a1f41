// Stands in for the font picker library's background worker that finishes deleting the user's
// own fonts (com.optimumbrew.obfontpicker), which can't be had. The rows are already gone from
// the database when it runs; it removes the listed font files and preview images from the
// "my fonts" folder. The code names no server address for deleting fonts, so none is called.
package com.optimumbrew.obfontpicker.core.cloud_sync;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.File;

import unnamed.FontConfigManager;

public class ObFontPickerDeleteMyFontWorkManager extends Worker {

    public ObFontPickerDeleteMyFontWorkManager(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    @NonNull
    @Override
    public Result doWork() {
        String folder = FontConfigManager.fontCloudSyncPath;
        if (folder == null || folder.isEmpty()) {
            return Result.failure();
        }
        deleteAll(folder, getInputData().getString("font_files"));
        deleteAll(folder, getInputData().getString("font_prev_images"));
        return Result.success();
    }

    /** Deletes each comma-separated name (a path or URL: its last part is used) from folder. */
    private static void deleteAll(String folder, String names) {
        if (names == null || names.isEmpty()) {
            return;
        }
        for (String name : names.split(",")) {
            String fileName = name.trim();
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
            if (!fileName.isEmpty() && !fileName.equals("..")) {
                File file = new File(folder, fileName);
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }
}
