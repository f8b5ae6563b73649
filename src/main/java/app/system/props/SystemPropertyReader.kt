/*
 * Returns the platform system property stored under the given key.
 */
package app.system.props

import android.os.SemSystemProperties

class SystemPropertyReader {
    fun getProperty(key: String): String {
        val value = SemSystemProperties.get(key)
        return value
    }
}
