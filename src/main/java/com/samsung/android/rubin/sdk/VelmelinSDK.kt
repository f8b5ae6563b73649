package com.samsung.android.rubin.sdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

import com.samsung.android.rubin.sdk.common.DefaultSDKLogger
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.VelmelinVersion
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.d

object VelmelinSDK {

    private const val VELMELIN_PACKAGE = "com.samsung.android.rubin.app"

    /**
     * set VelmelinLogger.
     * Use this method only to redirect VelmelinSDK log to other logger.
     * it uses DefaultSDKLogger() when no logger is given.
     * @param logger VelmelinLogger implementation class
     */
    fun setLogger(logger: VelmelinLogger = DefaultSDKLogger()) {
        VelmelinSdkSL.setLogger(logger)
    }

    /**
     * Use to get Velmelin version information
     * @param ctx Context
     * @return Application's versionName
     *
     */
    fun getVelmelinVersion(ctx: Context): String {
        val velmelinVersion = VelmelinVersion(ctx)
        return velmelinVersion.appVersion
    }

    /**
     * Use to get Velmelin version information
     * @param ctx Context
     * @return Application's versionCode
     *
     */
    fun getVelmelinVersionCode(ctx: Context): Long {
        val velmelinVersion = VelmelinVersion(ctx)
        return velmelinVersion.appVersionCode
    }

    /**
     * It returns whether Velmelin Application is available or not.
     * @param ctx Context
     * @return The availability of Velmelin Application
     */
    fun isVelmelinPackageAvailable(ctx: Context): Boolean {
        return try {
            // Throws IllegalArgumentException when the package is not installed, which counts as
            // unavailable.
            val state = ctx.packageManager.getApplicationEnabledSetting(VELMELIN_PACKAGE)
            // DEFAULT counts as enabled because an app that never had its state changed keeps its
            // manifest setting.
            state == PackageManager.COMPONENT_ENABLED_STATE_ENABLED ||
                state == PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /**
     * Log.d implementation method for SDK library. using your implemented VelmelinLogger.d().
     * @param message String
     */
    fun logD(message: String) {
        VelmelinSdkSL.get<VelmelinLogger>().d(message)
    }

    /**
     * Helper method to move to main page.
     * @param ctx Activity Context
     * @param flags activity flags for Intent(optional)
     */
    fun moveToMainPage(ctx: Context, flags: Int? = null) {
        // targetPage values: 1 is the main page, 2 the apps page, 4 the SI page; the receiving
        // activity reads them from the "targetPage" extra.
        moveToVelmelinPage(ctx, 1, flags = flags)
    }

    fun moveToAppsPage(ctx: Context, flags: Int? = null) {
        moveToVelmelinPage(ctx, 2, flags = flags)
    }

    /**
     * Calling moveToAppsPage(ctx) with only a context is ambiguous between the two overloads, so
     * callers must name or pass another argument.
     */
    fun moveToAppsPage(ctx: Context, packageName: String? = null, uiPackageName: String? = null, flags: Int? = null) {
        moveToVelmelinPage(ctx, 2, packageName, uiPackageName, flags)
    }

    /**
     * Helper method to move to SI page.
     * @param ctx Activity Context
     * @param flags activity flags for Intent(optional)
     */
    fun moveToSiPage(ctx: Context, flags: Int? = null) {
        moveToVelmelinPage(ctx, 4, flags = flags)
    }

    private fun moveToVelmelinPage(
        ctx: Context,
        targetPage: Int,
        packageName: String? = null,
        uiPackageName: String? = null,
        flags: Int? = null
    ) {
        val intent = Intent()
        intent.action = "com.samsung.android.rubin.CS_SETTINGS"
        intent.putExtra("targetPage", targetPage)
        // Extras are added only when given, so the receiver can tell an absent value from an empty
        // one.
        packageName?.let { intent.putExtra("packageName", packageName) }
        uiPackageName?.let { intent.putExtra("uiPackageName", uiPackageName) }
        // Flags replace any flags on the intent rather than being or-ed in; without a flag such as
        // FLAG_ACTIVITY_NEW_TASK a non-activity context cannot start the page.
        flags?.let { intent.flags = it }
        ctx.startActivity(intent)
    }

    /**
     * Unregister broadcast receiver from VelmelinSDK.
     * @param receiver broadcast receiver.
     */
    fun unregisterBroadcastReceiver(receiver: BroadcastReceiver) {
        // Uses the context registered in the service locator, which must be the one the receiver
        // was registered with or unregisterReceiver throws.
        val ctx = VelmelinSdkSL.get<Context>().invoke()
        ctx.unregisterReceiver(receiver)
    }
}
