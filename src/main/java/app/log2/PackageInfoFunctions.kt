package app.log2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager

/**
 * The steps PackageUtils chains through Optional: context -> package manager -> package info ->
 * a field. A lookup that fails gives null, which Optional.map turns into empty.
 */
class PackageManagerFunction : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? = (from as Context).packageManager
}

/** Package manager -> the PackageInfo of packageName, or null when it is not installed. */
class PackageInfoFunction(val packageName: String) : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? = try {
        (from as PackageManager).getPackageInfo(packageName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        null
    }
}

/** Package manager -> whether packageName is installed (flags are the getPackageInfo flags). */
class PackageInstalledFunction(val packageName: String, val flags: Int) : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? = try {
        (from as PackageManager).getPackageInfo(packageName, flags)
        true
    } catch (e: PackageManager.NameNotFoundException) {
        false
    }
}

/** PackageInfo -> its version code (the low 32 bits of the long version code). */
class VersionCodeFunction : Function1<Any?, Any?> {
    override fun invoke(from: Any?): Any? = (from as PackageInfo).longVersionCode.toInt()
}

/** Lets a Kotlin function be handed to Optional.map. */
class VersionNameMapper(val function: Function1<Any?, Any?>, val kind: Int) : java.util.function.Function<Any?, Any?> {
    override fun apply(t: Any?): Any? = function.invoke(t)
}
