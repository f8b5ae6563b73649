/*
 * Process-wide counter of outstanding group share requests, which save and delete callbacks read
 * to decide when the last reply has arrived. setCount seeds requestCount, each reply calls
 * decrementCount, and a getCount result of 0 signals completion; while needAddCount is positive,
 * getCount reports 1. The count methods synchronize on this object, and the two Composer helpers
 * do not touch the counter fields.
 */
package app.groupshare

import androidx.compose.runtime.Composer
import app.log2.AppLogger

object RequestCounter {
    @JvmField
    var requestCount = 0

    @JvmField
    var needAddCount = 0

    @JvmStatic
    @Synchronized
    fun clear() {
        requestCount = 0
        needAddCount = 0
        AppLogger.logDebug("Group-RequestCount", "clear")
    }

    @JvmStatic
    @Synchronized
    fun getCount(): Int {
        return if (needAddCount > 0) 1 else requestCount
    }

    @JvmStatic
    @Synchronized
    fun setCount(count: Int) {
        requestCount = count
        AppLogger.logDebug("Group-RequestCount", "setCount : " + count)
    }

    @JvmStatic
    @Synchronized
    fun setNeedAddCount(count: Int) {
        // one extra request for every started block of 100 items after the first
        var addCount = 1
        if (count > 1) {
            // For example, a count of 100 gives 1, 101 gives 2 and 250 gives 3, which is the
            // number of 100-item blocks; a count of zero or below still gives 1.
            addCount = 1 + (count - 1) / 100
        }
        needAddCount = addCount
        AppLogger.logDebug("Group-RequestCount", "setNeedAddCount : " + addCount)
    }

    @JvmStatic
    @Synchronized
    fun decrementCount() {
        val count = requestCount
        // The count never goes below zero, so extra replies after it reaches zero leave it at
        // zero.
        if (count > 0) {
            requestCount = count - 1
        }
    }

    @JvmStatic
    fun <T> applyOnInsert(composer: Composer, block: T.() -> Unit) {
        if (composer.inserting) {
            composer.apply<Unit, T>(Unit) { block() }
        }
    }

    @JvmStatic
    fun <T, V> applyIfChanged(composer: Composer, value: V, block: T.(V) -> Unit) {
        // Skips the update only when recomposing with an equal remembered value; on insert it
        // always stores the value and runs block.
        if (!composer.inserting && composer.rememberedValue() == value) {
            return
        }
        composer.updateRememberedValue(value)
        composer.apply(value, block)
    }
}
