/*
 * Logging contract with a console implementation that writes "[LEVEL] message" lines to standard
 * output; the throwable variant follows that line with the stack trace, also on standard output.
 */
package unnamed;

import java.util.logging.Level;

public interface Logger2 {
    void log(Level level, String message);
    void logWithThrowable(Level level, String message, Throwable throwable);

    final class ConsoleLogger implements Logger2 {
        @Override
        public void log(Level level, String message) {
            System.out.println("[" + level + "] " + message);
        }

        @Override
        public void logWithThrowable(Level level, String message, Throwable throwable) {
            System.out.println("[" + level + "] " + message);
            // A null throwable throws NullPointerException here, after the message line has
            // already printed.
            throwable.printStackTrace(System.out);
        }
    }
}
