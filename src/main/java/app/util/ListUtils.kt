package app.util

/**
 * List helpers the sorters use.
 */
object ListUtils {
    /** True for a null or empty list. */
    @JvmStatic
    fun isEmpty(list: Collection<*>?): Boolean = list == null || list.isEmpty()
}
