package logging;

/**
 * The KMX SDK's log helper: the app's Logger with the SDK's "KMX|" tag prefix (as KmxDbAdapter
 * and DeviceInfoManager tag their direct Log calls).
 */
public final class LogUtil {
    private LogUtil() {
    }

    public static void info(String tag, String msg) {
        Logger.info("KMX|" + tag, msg);
    }

    public static void error(String tag, String msg) {
        Logger.error("KMX|" + tag, msg);
    }
}
