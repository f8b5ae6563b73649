// Stand-in for the Samsung Cloud SDK's DeviceUtil: sales code, network codes, device name and user id.
package com.samsung.android.sdk.scloud.util

import android.content.Context
import android.os.Build
import android.os.Process
import android.provider.Settings
import android.telephony.TelephonyManager

object DeviceUtil {
    private fun prop(name: String): String = runCatching {
        Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
            .invoke(null, name, "") as String
    }.getOrDefault("")

    @JvmStatic
    fun getCsc(context: Context?): String = prop("ro.csc.sales_code").ifEmpty { prop("ro.boot.carrierid") }

    private fun operator(context: Context?): String =
        (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator.orEmpty()

    @JvmStatic
    fun getMcc(context: Context?): String = operator(context).let { if (it.length >= 3) it.substring(0, 3) else "" }

    @JvmStatic
    fun getMnc(context: Context?): String = operator(context).let { if (it.length > 3) it.substring(3) else "" }

    @JvmStatic
    fun getDeviceName(context: Context?): String =
        context?.let { runCatching { Settings.Global.getString(it.contentResolver, "device_name") }.getOrNull() }
            ?: Build.MODEL

    /** The Android user the app runs as. */
    @JvmStatic
    fun getUserId(): Int = Process.myUid() / 100000
}
