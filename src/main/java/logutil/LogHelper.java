package logutil;

import app.log2.Logger2;

/**
 * One-line log helpers: the message is a prefix followed by a value, logged under the given tag,
 * e.g. ("deleteGroupCategory ", "id1", tag) logs "deleteGroupCategory id1".
 */
public abstract class LogHelper {
    public static void log(String prefix, String value, String tag) {
        Logger2.logInfo(tag, prefix + value);
    }

    public static void logInt(int value, String prefix, String tag) {
        Logger2.logInfo(tag, prefix + value);
    }

    public static void logValue(int value, String prefix, String tag) {
        Logger2.logInfo(tag, prefix + value);
    }

    /** For a failed step: logged at error level. */
    public static void logMethodException(String prefix, String value, String tag) {
        Logger2.logError(tag, prefix + value);
    }
}
