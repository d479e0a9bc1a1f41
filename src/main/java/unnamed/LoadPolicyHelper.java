/*
 * Static entry point taking a load error handling policy and a retry delay in milliseconds.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.LoadErrorHandlingPolicy;

public final class LoadPolicyHelper {
    public static void setRetryDelayMs(LoadErrorHandlingPolicy policy, long retryDelay) {
        // Intentionally does nothing.
    }
}
