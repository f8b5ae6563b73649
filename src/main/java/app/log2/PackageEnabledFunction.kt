/*
 * Maps a PackageInfo to its application's enabled flag, giving false when applicationInfo is null;
 * any other argument throws at the cast.
 */
package app.log2

import android.content.pm.PackageInfo
class PackageEnabledFunction() : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? {
        val info_ = from as PackageInfo
        val applicationInfo = info_.applicationInfo
        return when {
            applicationInfo != null -> applicationInfo.enabled
            else -> false
        }
    }
}
