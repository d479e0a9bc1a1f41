package unnamed;

/**
 * The app's service addresses and client id. All come from one setting, the system property
 * {@code api.base.url}, which points at the API replacement on this machine.
 */
public final class FormatUtils {

    public static final String BASE_URL = baseUrl();

    /** Catalog API: LABEL_B + action name. */
    public static final String LABEL_B = BASE_URL + "api/public/api/";
    /** The server's root address. */
    public static final String LABEL_D = BASE_URL;
    /** User (sign-in, uploads, cloud designs) API: LABEL_F + action name. */
    public static final String LABEL_F = BASE_URL + "api/public/api/user/";
    /** Root of the stored files: LABEL_G + one of the folders below + file name. */
    public static final String LABEL_G = BASE_URL + "storage/";
    public static final String LABEL_H = "compressed/";
    public static final String LABEL_I = "original/";
    public static final String LABEL_J = "webp_original/";
    public static final String LABEL_K = "fonts/";
    /** Client id sent with sign-in requests. */
    public static final String LABEL_L = "brochuremaker-local-client";
    /** Feedback API: LABEL_M + action name. */
    public static final String LABEL_M = BASE_URL + "api/public/api/feedback/";

    private FormatUtils() {
    }

    /** A number with one decimal, as offsets print it. */
    public static String formatRounded(float value) {
        return String.valueOf(Math.round(value * 10f) / 10f);
    }

    private static String baseUrl() {
        String url = System.getProperty("api.base.url", "http://localhost:8080/");
        return url.endsWith("/") ? url : url + "/";
    }
}
