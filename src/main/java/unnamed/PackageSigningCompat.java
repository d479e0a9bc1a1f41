/*
 * Static pass-throughs to the package-signing APIs on SigningInfo, PackageInfo and PackageManager.
 * Each forwards its arguments unchanged and returns the platform result.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;

public final class PackageSigningCompat {

    /**
     * These platform methods exist only from API level 28, so callers must check the SDK level
     * before calling any of them.
     */
    public static Signature[] getApkSigners(SigningInfo obj) {
        return obj.getApkContentsSigners();
    }

    public static long getLongVersionCode(PackageInfo obj) {
        return obj.getLongVersionCode();
    }

    public static Signature[] getSigningCertificateHistory(SigningInfo obj) {
        return obj.getSigningCertificateHistory();
    }

    public static boolean hasMultipleSigners(SigningInfo obj) {
        return obj.hasMultipleSigners();
    }

    /**
     * The byte array is passed as the certificate and the int as the certificate type argument of
     * PackageManager.hasSigningCertificate.
     */
    public static boolean hasSigningCertificate(PackageManager packageManager, String str, byte[] bArr, int i) {
        return packageManager.hasSigningCertificate(str, bArr, i);
    }
}
