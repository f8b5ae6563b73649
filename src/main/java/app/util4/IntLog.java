/*
 * Writes the prefix followed by the integer as one debug log line.
 */
package app.util4;

import app.log2.Logger2;

public abstract class IntLog {
    public static void logInt(int value, String prefix, String tag) {
        Logger2.logDebug(tag, new StringBuilder(prefix).append(value).toString());
    }
}
