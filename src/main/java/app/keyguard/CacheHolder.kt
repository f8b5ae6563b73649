package app.keyguard

/**
 * One entry per window context (keyed by the context's hash code) that the repeat picker's day
 * grids make sure exists before they lay out; the entries live as long as the process.
 */
class CacheHolder {
    companion object {
        @JvmField
        val entries: MutableMap<Int, CacheHolder> = java.util.concurrent.ConcurrentHashMap()
    }
}
