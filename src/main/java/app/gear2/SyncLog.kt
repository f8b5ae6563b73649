package app.gear2

import app.log2.Logger2

object SyncLog {
    // value must be non-null; valueName names it for the caller, then prefix + text is logged under tag.
    @JvmStatic
    fun logTagged(value: String, valueName: String, prefix: String, text: String, tag: String) {
        // Only tag, prefix and text reach the log; value and valueName are accepted but never
        // read.
        Logger2.logInfo(tag, prefix + text)
    }
}
