/*
 * Sends java.util.logging-style messages to Android's Log under the stored tag. Each Level is
 * mapped to an Android priority, and messages at Level.OFF are dropped.
 */
package unnamed;

import android.util.Log;

import java.util.logging.Level;

public final class AndroidLogger implements Logger2
{
    public final int priority;
    public final String tag;

    public AndroidLogger(final String tag, final int priority) {
        this.priority = priority;
        this.tag = tag;
    }

    /**
     * Maps by Level.intValue(): below 500 gives VERBOSE (2), 500–799 DEBUG (3), 800–899 INFO (4),
     * 900–999 WARN (5), and 1000 or more ERROR (6). For example, WARNING (900) gives 5.
     */
    public static int toAndroidPriority(final Level level) {
        final int intValue = level.intValue();
        if (intValue < 800) {
            if (intValue < 500) {
                return 2;
            }
            return 3;
        }
        else {
            if (intValue < 900) {
                return 4;
            }
            if (intValue < 1000) {
                return 5;
            }
            return 6;
        }
    }

    @Override
    public final void log(final Level level, final String s, final Throwable t) {
        if (level != Level.OFF) {
            // The stack trace text follows the message after a newline, so both go out as one log
            // entry.
            Log.println(toAndroidPriority(level), this.tag, s + "\n" + Log.getStackTraceString(t));
        }
    }

    @Override
    public final void log(final Level level, final String s) {
        if (level != Level.OFF) {
            Log.println(toAndroidPriority(level), this.tag, s);
        }
    }

    @Override
    public final String toString() {
        // Only priority 0 gets a custom form, built from '<', the tag and '>'; any other value
        // uses Object.toString.
        switch (this.priority) {
            default: {
                return super.toString();
            }
            case 0: {
                return CommonUtils3.appendStringAndChar(StringHelpers.newBuilderWithChar('<'), this.tag, '>');
            }
        }
    }
}
