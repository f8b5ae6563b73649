package logging;

import app.log2.AppLogger;

/**
 * Tag-and-message logger of the sync and UI code. It writes through AppLogger, so every line gets
 * the same tag prefix; the short names (i, d, e, w) are the same levels as the long ones.
 */
public final class Logger {
    /** True on builds that are not shipped to users ("user" builds log less). */
    public static final boolean DEBUG = !AppLogger.isUserBuild();

    /** Debug logging switch, the same as DEBUG. */
    public static final boolean isEnabled = DEBUG;

    private Logger() {
    }

    public static void info(String tag, String msg) {
        AppLogger.logInfo(tag, msg);
    }

    public static void debug(String tag, String msg) {
        AppLogger.logDebug(tag, msg);
    }

    public static void warn(String tag, String msg) {
        AppLogger.logWarn(tag, msg);
    }

    public static void error(String tag, String msg) {
        AppLogger.logError(tag, msg);
    }

    public static void error(String tag, String msg, Throwable th) {
        AppLogger.logErrorWithThrowable(tag, msg, th);
    }

    public static void verbose(String tag, String msg) {
        // Verbose lines only matter while debugging, so shipped builds drop them.
        if (DEBUG) {
            AppLogger.logDebug(tag, msg);
        }
    }

    public static void warning(String tag, String msg) {
        warn(tag, msg);
    }

    public static void log(String tag, String msg) {
        debug(tag, msg);
    }

    public static void i(String tag, String msg) {
        info(tag, msg);
    }

    public static void d(String tag, String msg) {
        debug(tag, msg);
    }

    public static void w(String tag, String msg) {
        warn(tag, msg);
    }

    public static void e(String tag, String msg) {
        error(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        info(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        debug(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        warn(tag, msg);
    }

    public static void logError(String tag, String msg) {
        error(tag, msg);
    }

    public static boolean isDebugEnabled() {
        return DEBUG;
    }

    public static boolean isUserBuild() {
        return AppLogger.isUserBuild();
    }

    public static boolean isShipBuild() {
        return AppLogger.isShipBuild();
    }

    public static boolean isReleaseBuild() {
        return AppLogger.isShipBuild();
    }

    /** In secure mode message contents stay out of the log; only sizes and states are written. */
    public static boolean isSecureMode() {
        return AppLogger.isSensitiveLogHidden();
    }
}
