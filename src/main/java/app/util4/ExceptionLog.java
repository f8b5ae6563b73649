/*
 * Writes the prefix followed by the exception's string form as one error log line.
 */
package app.util4;

import app.log2.Logger2;

public abstract class ExceptionLog {
    public static void logException(Exception exception, String prefix, String tag) {
        Logger2.logError(tag, new StringBuilder(prefix).append(exception).toString());
    }
}
