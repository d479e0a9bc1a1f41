/*
 * A single shared instance reads the country code through the telephony service and the version
 * name through the package manager, both using BusinessCardApplication's static context.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.ui.BusinessCardApplication;

import java.util.Locale;

/** The device's country code (SIM, then network, then locale) and the app's version name. */
public final class CountryManager {
    private static CountryManager instance;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized CountryManager getInstance() {
        if (instance == null) {
            instance = new CountryManager();
        }
        return instance;
    }

    public String getCountryCode() {
        Context context = BusinessCardApplication.context;
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                String code = tm.getSimCountryIso();
                // An empty SIM code falls through to the network's code.
                if (code == null || code.isEmpty()) {
                    code = tm.getNetworkCountryIso();
                }
                if (code != null && !code.isEmpty()) {
                    // Telephony codes come lower case, such as "us"; upper-casing with the English
                    // locale gives "US", the form Locale.getCountry() uses.
                    return code.toUpperCase(Locale.ENGLISH);
                }
            }
        }
        return Locale.getDefault().getCountry();
    }

    public String getAppVersion() {
        Context context = BusinessCardApplication.context;
        if (context == null) {
            return "";
        }
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
