package teldevik.log

import com.samsung.android.util.SemLog

object TeldeVikLog {
    /**
     * Tags get a "TeldeVik_" prefix; logging failures are swallowed so callers never see them.
     */
    fun logDebug(tag: String, msg: String) {
        try {
            SemLog.d("TeldeVik_$tag", msg)
        } catch (e: Exception) {
            // Ignore log failure.
        }
    }

    /**
     * Always logs under the fixed provider tag.
     */
    fun logError(text: String?, e: Exception?) {
        try {
            SemLog.e("TeldeVik_SamsungSearchProvider", text, e)
        } catch (ignored: Exception) {
        }
    }
}
