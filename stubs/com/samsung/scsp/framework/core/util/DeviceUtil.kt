// Stand-in for the maker's SCSP SDK class com.samsung.scsp.framework.core.util.DeviceUtil: the device facts the SDK
// reads inside its FaultBarrier suppliers (the app's merged lambda classes call them under the SDK's shrunk names
// c/e/f/h). A device without the SDK: the facts come from the system (properties, telephony, build).
@file:JvmName("DeviceUtil")

package com.samsung.scsp.framework.core.util

import android.content.Context
import android.os.Build
import android.telephony.TelephonyManager

private fun systemProperty(key: String): String = runCatching {
    Class.forName("android.os.SystemProperties").getMethod("get", String::class.java, String::class.java)
        .invoke(null, key, "") as String
}.getOrDefault("")

/** The sales code (CSC) of the device. */
fun c(context: Context?): String = systemProperty("ro.csc.sales_code")

/** A system property's value ("" when unset). */
fun e(key: String?): String = if (key == null) "" else systemProperty(key)

/** The device's model name. */
fun f(): String = Build.MODEL ?: ""

/** The mobile country code of the SIM ("" without one). */
fun h(context: Context?): String {
    val operator = (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.simOperator.orEmpty()
    return if (operator.length >= 3) operator.substring(0, 3) else ""
}
