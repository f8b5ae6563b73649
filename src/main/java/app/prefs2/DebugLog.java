package app.prefs2;

import app.log2.Logger2;

public abstract class DebugLog {
    /**
     * Logs with str2 as tag and str followed by j as message, so ("id ", 42) gives "id 42".
     */
    public static void log(String str, long j, String str2) {
        Logger2.logInfo(str2, str + j);
    }
}
