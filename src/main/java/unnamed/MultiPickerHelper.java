/*
 * Base for pickers that launch an intent from either a host activity or a fragment, and that read
 * and write preferences through PrefsHelper. Each call resolves the host at that moment through
 * ActivityUtils.isAvailable, preferring the activity field and falling back to the fragment's
 * activity. When neither is available, each operation does nothing or returns a fallback.
 */
package unnamed;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.Fragment;

public abstract class MultiPickerHelper {
    public static final int DEFAULT_TYPE = 0;
    public Activity activity;
    public Fragment fragment;
    public final int requestCode;
    public int maxCount = 100;

    public MultiPickerHelper(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
        // Runs after the fields are set so that getActivity can resolve a host.
        loadDebugSettings();
    }

    public MultiPickerHelper(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.requestCode = requestCode;
        loadDebugSettings();
    }

    @TargetApi(11)
    public final Activity getActivity() {
        if (ActivityUtils.isAvailable(this.activity)) {
            return this.activity;
        }
        Fragment fragment = this.fragment;
        if (fragment == null || !ActivityUtils.isAvailable(fragment.getActivity())) {
            return null;
        }
        return this.fragment.getActivity();
    }

    public final void loadDebugSettings() {
        if (ActivityUtils.isAvailable(getActivity())) {
            PrefsHelper prefs = new PrefsHelper(getActivity());
            prefs.preferences.getBoolean("key_debug", false);
        }
    }

    public final String getFileProviderAuthority() {
        if (!ActivityUtils.isAvailable(getActivity())) {
            // With no usable host this returns an empty string. Otherwise the package name gets a
            // suffix, e.g. com.example.app becomes com.example.app.multipicker.fileprovider.
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(getActivity().getPackageName());
        stringBuilder.append(".multipicker.fileprovider");
        return stringBuilder.toString();
    }

    @TargetApi(11)
    public final void startIntentForResult(int requestCode, Intent intent) {
        // Launching through the fragment routes the result to the fragment rather than its
        // activity. The requestCode argument is used, not the field, and an
        // ActivityNotFoundException is caught here.
        try {
            if (ActivityUtils.isAvailable(this.activity)) {
                this.activity.startActivityForResult(intent, requestCode);
            } else if (this.fragment != null && ActivityUtils.isAvailable(this.fragment.getActivity())) {
                this.fragment.startActivityForResult(intent, requestCode);
            }
        } catch (ActivityNotFoundException ex) {
            ex.toString();
        }
    }

    @Deprecated
    public final void saveFolderName(String folderName) {
        if (ActivityUtils.isAvailable(getActivity())) {
            PrefsHelper prefs = new PrefsHelper(getActivity());
            // Empty names are not saved, and apply writes the preference asynchronously.
            if (!folderName.isEmpty()) {
                prefs.preferences.edit().putString("folder_name", folderName).apply();
            }
        }
    }
}
