/*
 * Looks up the ApplicationInfo for the stored package name with flags 0, returning null instead of
 * throwing when the package is missing or any other RuntimeException occurs; missing packages are
 * logged at debug level, other failures as errors.
 */
package app.log2

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
class ApplicationInfoLookup(val packageName: String) : Function1<PackageManager, ApplicationInfo?> { override fun invoke(factory: PackageManager): ApplicationInfo? { val ctx = factory
        return try
            { ctx.getApplicationInfo(packageName, 0) }
        catch (e: PackageManager.NameNotFoundException)
            { Logger2.logPrefixedDebug("PackageUtils", "getApplicationInfo NameNotFoundException : " + packageName) ; null }
        catch (e: RuntimeException)
            { Logger2.logError("PackageUtils", "getApplicationInfo Unhandled exception during finding " + packageName + " package on Device, " + e.message) ; null } } }
