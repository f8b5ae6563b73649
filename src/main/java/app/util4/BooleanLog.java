/*
 * Writes the prefix followed by the boolean as one debug log line.
 */
package app.util4;

import app.log2.Logger2;

public abstract class BooleanLog {
    public static void logBoolean(String prefix, String tag, boolean value) {
        Logger2.logDebug(tag, new StringBuilder(prefix).append(value).toString());
    }
}
