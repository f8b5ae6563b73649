/*
 * Maps a PackageInfo to its versionName; any other argument throws at the cast.
 */
package app.log2

import android.content.pm.PackageInfo
class VersionNameFunction(): Function1<Any?, Any?>
{
    override fun invoke(from: Any?): Any? {
        val info = from as PackageInfo
        return info.versionName
    }
}
