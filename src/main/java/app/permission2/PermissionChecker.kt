/*
 * Reports whether any given permission is revoked-by-user-fixed for this app's package; an empty
 * array gives false.
 */
package app.permission2

import android.content.Context
import semcompat.semIsPermissionRevokedByUserFixed

class PermissionChecker {
    fun isAnyPermissionRevoked(context: Context, permissions: Array<String>): Boolean {
        val pm = context.packageManager
        return permissions.any { pm.semIsPermissionRevokedByUserFixed(it, context.packageName) }
    }
}
