/*
 * Writes the prefix followed by the string, or "null", as one debug log line.
 */
package app.util4;

import app.log2.Logger2;

public abstract class StringLog {
    public static void logString(String prefix, String value, String tag) {
        Logger2.logDebug(tag, new StringBuilder(prefix).append(value).toString());
    }
}
