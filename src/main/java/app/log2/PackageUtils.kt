/*
 * Base for element collectors whose addAll feeds each item to add, plus static helpers for
 * capacity growth and package queries. The query helpers chain Optional.map calls. The context
 * goes through PackageManagerFunction, the result through PackageInfoFunction for the named
 * package, and then through a function for that query. A null context, or any step returning null,
 * leaves the Optional empty, and the method returns its default.
 */
package app.log2

import android.content.Context
import android.view.View
import app.ui.click.GlobalLayoutRunner
import java.util.Optional

abstract class PackageUtils {

    open fun addAll(iterator: Iterator<*>) {
        while (iterator.hasNext()) {
            add(iterator.next())
        }
    }

    abstract fun add(element: Any?): PackageUtils

    companion object {

        // Grows the capacity by half, or to the next power of two when that is not enough
        @JvmStatic
        fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
            // A negative minCapacity means the caller's size sum overflowed Int.
            if (minCapacity < 0) {
                throw AssertionError("cannot store more than MAX_VALUE elements")
            }
            var newCapacity = oldCapacity + (oldCapacity shr 1) + 1
            if (newCapacity < minCapacity) {
                // Example: old 10 grows to 16, which is enough for 11. For 40 it jumps to
                // highestOneBit(39) shl 1 = 64. An overflowing result is clamped to Int.MAX_VALUE.
                newCapacity = Integer.highestOneBit(minCapacity - 1) shl 1
            }
            return if (newCapacity < 0) Int.MAX_VALUE else newCapacity
        }

        @JvmStatic
        fun getVersionName(context: Context): String {
            // Defaults on an empty lookup: getVersionName returns an empty string, the
            // version-code methods 0, and the boolean checks false.
            return findPackageInfo(context, context.packageName)
                .map(VersionNameMapper(VersionNameFunction(), 0))
                .orElse("") as String
        }

        @JvmStatic
        fun findPackageInfo(context: Context?, packageName: String): Optional<Any> {
            return findInstalledPackageInfo(context).map(PackageInfoFunction(packageName)::invoke)
        }

        @JvmStatic
        fun getVersionCodeOf(context: Context?, packageName: String): Int {
            return (findPackageInfo(context, packageName).map(VersionCodeFunction()::invoke).orElse(0) as Number).toInt()
        }

        @JvmStatic
        fun findInstalledPackageInfo(context: Context?): Optional<Any> {
            return Optional.ofNullable(context).map(PackageManagerFunction()::invoke)
        }

        @JvmStatic
        fun isPackageInstalled(context: Context?, packageName: String): Boolean {
            val findInstalledPackageInfo = findInstalledPackageInfo(context)
            return (findInstalledPackageInfo.map(PackageInstalledFunction(packageName, 0)::invoke)
                .orElse(false)) as Boolean
        }

        @JvmStatic
        fun getVersionCode(context: Context?): Int {
            // Checked here because context.packageName is read before the lookup.
            if (context == null) {
                return 0
            }
            val packageName = context.packageName

            val findPackageInfo = findPackageInfo(context, packageName)
            return (findPackageInfo.map(VersionNameMapper(VersionCodeFunction(), 0)).orElse(0) as Number).toInt()
        }

        @JvmStatic
        fun isPackageEnabled(context: Context?, packageName : String): Boolean {
            return (findPackageInfo(context, packageName).map(PackageEnabledFunction()::invoke).orElse(false)) as Boolean
        }

        @JvmStatic
        fun runOnGlobalLayout(view: View?, runnable: Runnable) {
            if (view != null) {
                view.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutRunner(view, runnable))
                return
            }
            // With no view nothing is registered, so the runnable never runs.
            Logger2.logError("ViewTreeObserverUtils", "cannot runOnGlobalLayout")
        }
    }
}
