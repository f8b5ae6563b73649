package store

import java.util.concurrent.ConcurrentHashMap

/**
 * Process-wide holder for values too large for a saved-state bundle (the add screen keeps the
 * original reminder's bundle here under "mOriginalReminder"); it lives as long as the process.
 */
object PendingStore {
    @JvmField
    val store: MutableMap<String, Any> = ConcurrentHashMap()
}
