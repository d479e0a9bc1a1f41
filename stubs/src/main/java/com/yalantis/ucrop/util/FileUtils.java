// Stand-in for uCrop's FileUtils (the library is not served here), with only the checks of which
// system documents provider a document Uri comes from.
package com.yalantis.ucrop.util;

import android.net.Uri;

public class FileUtils {

    private FileUtils() {
    }

    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
