/*
 * Logging contract exposing a name, an enabled flag, level methods from trace to error, and
 * variants that attach an origin, source, context or labelled value to a message.
 */
package app.log;

import logging.LogContext;

public interface Logger2 {

    String getName();

    boolean isEnabled();

    void trace(String message);

    void debug(String message);

    void info(String message);

    void warn(String message, Object... args);

    void error(String message, Exception cause);

    void logWithOrigin(Object origin, String message);

    void logWithSource(Object source, String message);

    void logWithContext(String message, LogContext context);

    void logWithValue(String label, Integer severity, Object value);
}
