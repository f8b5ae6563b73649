package app.prefs2;

import android.content.Context;

import app.log2.Logger2;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public abstract class DebugLog {
    /**
     * Logs with str2 as tag and str followed by j as message, so ("id ", 42) gives "id 42".
     */
    public static void log(String str, long j, String str2) {
        Logger2.logInfo(str2, str + j);
    }

    /**
     * Logs with tag as tag and text followed by value, the number-first form of log: (3, "count ", "T")
     * gives "count 3".
     */
    public static void log(Object value, String text, String tag) {
        Logger2.logInfo(tag, text + value);
    }

    /** Text first, then a builder or other char sequence; same message shape. */
    public static void log(CharSequence text, long value, String tag) {
        Logger2.logInfo(tag, String.valueOf(text) + value);
    }

    /** Text first with a text value, so ("body not found: ", uuid, tag) reads in that order. */
    public static void log(String text, String value, String tag) {
        Logger2.logInfo(tag, text + value);
    }

    public static void logMessage(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logCount(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logWithValue(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logValue(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logInt(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void d(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logIndex(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logSize(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logCode(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logWithCode(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void intValue(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void appendLog(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logWithCount(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logIndexed(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logResult(Object value, String text, String tag) {
        log(value, text, tag);
    }

    public static void logValue(String text, long value, String tag) {
        log(text, value, tag);
    }

    public static void logWithValue(String text, long value, String tag) {
        log(text, value, tag);
    }

    public static void logTimestamp(String text, long value, String tag) {
        log(text, value, tag);
    }

    public static void logTimed(String text, long value, String tag) {
        log(text, value, tag);
    }

    public static void logWithTime(String text, long value, String tag) {
        log(text, value, tag);
    }

    public static void logValue(String text, int value, String tag) {
        log(text, (long) value, tag);
    }

    public static void logDebug(String message) {
        Logger2.logDebug("DebugLog", message);
    }

    public static void logError(String tag, String message) {
        Logger2.logError(tag, message);
    }

    /** Logs a caught exception under the simple name of the class it was caught in. */
    public static void logException(Class<?> source, Throwable th) {
        Logger2.logException(source == null ? "DebugLog" : source.getSimpleName(), String.valueOf(th), th);
    }

    /**
     * Keeps a short on-device trail of alarm events: each call appends one timestamped line to
     * files/debug_log.txt, and the file starts over once it passes MAX_FILE_SIZE. The line is also
     * logged.
     */
    public static synchronized void write(Context context, String text) {
        Logger2.logInfo("DebugLog", text);
        if (context == null) {
            return;
        }
        File file = new File(context.getFilesDir(), "debug_log.txt");
        boolean append = !file.exists() || file.length() < MAX_FILE_SIZE;
        try (FileWriter writer = new FileWriter(file, append)) {
            writer.write(Logger2.formatDate(System.currentTimeMillis()) + " " + text + "\n");
        } catch (IOException e) {
            Logger2.logError("DebugLog", "write failed " + e);
        }
    }

    static final long MAX_FILE_SIZE = 64 * 1024;
}
