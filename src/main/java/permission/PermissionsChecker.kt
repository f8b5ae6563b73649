package permission

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Runtime permission checks over a list of permissions.
 */
object PermissionsChecker {
    /** True when every permission is granted (an empty list counts as granted). */
    @JvmStatic
    fun checkAll(context: Context, permissions: Array<String>): Boolean {
        for (permission in permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false
            }
        }
        return true
    }
}
