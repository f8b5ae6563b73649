// Stand-in for the maker's framework class android.os.SemSystemProperties: reads android.os.SystemProperties, else the default.
package android.os

object SemSystemProperties {
    private val getMethod by lazy {
        try {
            Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
        } catch (e: ReflectiveOperationException) {
            null
        }
    }

    /** The system property key, def when it is unset or cannot be read. */
    @JvmStatic
    fun get(key: String, def: String): String {
        val value = try {
            getMethod?.invoke(null, key, def) as String?
        } catch (e: Exception) {
            null
        }
        return if (value.isNullOrEmpty()) def else value
    }

    @JvmStatic
    fun get(key: String): String = get(key, "")

    @JvmStatic
    fun getInt(key: String, def: Int): Int = get(key).trim().toIntOrNull() ?: def

    @JvmStatic
    fun getLong(key: String, def: Long): Long = get(key).trim().toLongOrNull() ?: def

    @JvmStatic
    fun getBoolean(key: String, def: Boolean): Boolean = when (get(key).trim().lowercase()) {
        "1", "y", "yes", "true", "on" -> true
        "0", "n", "no", "false", "off" -> false
        else -> def
    }

    /** Two-letter country of the device's CSC, e.g. "KR"; "" on a device without CSC. */
    @JvmStatic
    fun getCountryIso(): String = get("ro.csc.countryiso_code")

    /** Country name of the device's CSC, e.g. "KOREA"; "" on a device without CSC. */
    @JvmStatic
    fun getCountryCode(): String = get("ro.csc.country_code")

    /** Carrier sales code of the device's CSC, e.g. "VZW"; "" on a device without CSC. */
    @JvmStatic
    fun getSalesCode(): String = get("ro.csc.sales_code")
}
