/*
 * Accepts a ResolveInfo only if its activity's application info exists, is enabled and belongs to
 * a package other than the fixed reminder package. An argument that is not a ResolveInfo throws
 * ClassCastException.
 */
package app.reminder.wear

import android.content.pm.ResolveInfo
class ReminderAppFilter : Function1<Any?, Boolean> {
    override fun invoke(value: Any?): Boolean {
        val resolveInfo = value as ResolveInfo

        return resolveInfo.activityInfo?.applicationInfo != null &&
                resolveInfo.activityInfo.applicationInfo.packageName != "com.samsung.android.app.reminder" &&
                resolveInfo.activityInfo.applicationInfo.enabled
    }
}
