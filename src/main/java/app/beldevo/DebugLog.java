/*
 * Logs str followed by the index under tag str2, so (3, "tab ", T) logs "tab 3".
 */
package app.beldevo;

import app.log2.Logger2;

public abstract class DebugLog {
    public static void logIndexed(int i, String str, String str2) {
        Logger2.logInfo(str2, str + i);
    }
}
