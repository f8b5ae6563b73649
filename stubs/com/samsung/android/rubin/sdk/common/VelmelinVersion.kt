// Stand-in for the maker's Rubin SDK class VelmelinVersion: the installed Rubin app's version.
package com.samsung.android.rubin.sdk.common

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/** Version of the Rubin app ("com.samsung.android.rubin.app"); "0.0" and 0 when it is not installed. */
class VelmelinVersion(ctx: Context) {
    val appVersion: String
    val appVersionCode: Long

    init {
        val info = try {
            ctx.packageManager.getPackageInfo(VELMELIN_PACKAGE, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            null
        }
        appVersion = info?.versionName ?: "0.0"
        appVersionCode = when {
            info == null -> 0L
            Build.VERSION.SDK_INT >= 28 -> info.longVersionCode
            else -> @Suppress("DEPRECATION") info.versionCode.toLong()
        }
    }

    companion object {
        const val VELMELIN_PACKAGE = "com.samsung.android.rubin.app"
    }
}
