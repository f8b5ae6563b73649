// Stand-in for the maker's Rubin SDK helper FenceVersionUtil: version name of the installed Rubin app.
package com.samsung.android.rubin.sdk.module.fence

import android.content.Context
import com.samsung.android.rubin.sdk.common.VelmelinVersion

/** Each getter gives the Rubin app's version name, "0.0" when the app is not installed. */
object FenceVersionUtil {
    @JvmStatic
    fun getAppVersion(ctx: Context): String = VelmelinVersion(ctx).appVersion

    @JvmStatic
    fun getAppVersion2(ctx: Context): String = VelmelinVersion(ctx).appVersion

    @JvmStatic
    fun getAppVersionName(ctx: Context): String = VelmelinVersion(ctx).appVersion

    @JvmStatic
    fun getVersionName(ctx: Context): String = VelmelinVersion(ctx).appVersion

    @JvmStatic
    fun getVelmelinVersionName(ctx: Context): String = VelmelinVersion(ctx).appVersion
}
