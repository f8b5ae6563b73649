/*
 * Casts the input to PackageInfo and returns its versionCode; other inputs throw
 * ClassCastException.
 */
package app.log2

import android.content.pm.PackageInfo
class VersionCodeExtractor : Function1<Any, Any>
{
    override fun invoke(p1: Any): Any
    {
        val appInfo = p1 as PackageInfo
        return appInfo.versionCode
    }
}
