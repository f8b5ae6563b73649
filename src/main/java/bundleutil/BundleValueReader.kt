package bundleutil

import android.os.Bundle

/**
 * Optional number reads from a wrapper's bundle: a missing key gives null instead of the 0 that
 * Bundle.getInt/getLong return, so the option can tell "not given" from zero.
 */
object BundleValueReader {
    @JvmStatic
    fun getIntOrNull(bundle: Bundle, key: String): Int? =
        if (bundle.containsKey(key)) bundle.getInt(key) else null

    @JvmStatic
    fun getLongOrNull(bundle: Bundle, key: String): Long? =
        if (bundle.containsKey(key)) bundle.getLong(key) else null
}
