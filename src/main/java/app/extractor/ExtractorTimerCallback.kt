/*
 * Logs the given extractor's hash code in hex, then clears the extractor held in the timer task's
 * state; the passed record itself is used only for logging.
 */
package app.extractor

import android.util.Log
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor as EntityExtractor
import java.util.function.Consumer

class ExtractorTimerCallback(val extractor: PeriodicTimerTask) : Consumer<EntityExtractor> {
    override fun accept(record: EntityExtractor) {
        val logMessage = "Timer is triggered. Clear Extractor[" + Integer.toHexString(record.hashCode()) + "]"
        Log.i("EntityExtractorManager", logMessage)
        extractor.state.extractor = null
    }
}
