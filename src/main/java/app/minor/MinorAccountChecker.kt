/*
 * Decides whether the user is reported as a minor, returning true only when every check in a chain
 * passes. The device CSC must be in a supported set, a specific installed package must carry a
 * positive version in its metadata, and a content provider call must answer with result code 0 and
 * a value of true. Any failed step returns false.
 */
package app.minor

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.util4.StringLog
import com.samsung.android.app.reminder.base.utils.CscUtil

/**
 * Formats the receiver as the single argument of format and logs it at debug level under
 * TransportRuntime. plus name.
 */
fun Any?.logTransport(name: String, format: String) {
    val tag = "TransportRuntime." + name
    Log.d(tag, String.format(format, this))
}

object MinorAccountChecker {
fun isMinorApiSupported(context: Context): Boolean {
    val supportedCscCodes = CscUtil.supportedCscSet
    var currentCsc = CscUtil.mCsc
    // The CSC is read once and cached in CscUtil.mCsc, so later calls skip the lookup and its log
    // line.
    if (currentCsc == null) {
        currentCsc = CscUtil.csc
        CscUtil.mCsc = currentCsc
        StringLog.logString("mCsc = ", currentCsc, "CscUtil")
    }
    val isCscSupported = supportedCscCodes.contains(currentCsc)
    if (isCscSupported == false) {
        return false
    }

    val applicationInfo = try {
        val packageManager = context.getPackageManager()
        packageManager.getApplicationInfo(
            "com.osp.app.signin",
            PackageManager.GET_META_DATA
        )
    } catch (error: Exception) {
        // A missing package throws NameNotFoundException, which is logged and ends the check with
        // false.
        val errorLog = "isSupportMinorAPI. exception occurred : $error"
        Log.i("AadcCheckUtils", errorLog)
        return false
    }
    val metaData = applicationInfo.metaData
    if (metaData == null) {
        return false
    }
    val currentVersion = metaData.getFloat("MinorInfoProvider", 0.0f)
    val versionLog = "isSupportMinorAPI currentVersion : $currentVersion"
    Log.i("AadcCheckUtils", versionLog)
    // The negated comparison rejects a NaN version as well as 0 and negative values.
    if (!(currentVersion > 0.0f)) {
        return false
    }

    val isMinorFromSA = try {
        val uri = Uri.parse("content://com.samsung.android.samsungaccount.minorinfoprovider")
        val contentResolver = context.getContentResolver()
        val extras = Bundle().apply {
            putString("key_country_code", "US")
        }
        val result = contentResolver.call(uri, "isMinorGlobal", null, extras)
        // A missing result_code counts as 1 and a null bundle gives no code, so both lead to
        // false; result_value is compared to true ignoring case.
        val resultCode = result?.getInt("result_code", 1)
        if (resultCode != null && resultCode == 0) {
            val resultLog = "result code = $result"
            Log.d("AadcCheckUtils", resultLog)
            val isMinor = result?.getString("result_value", "false") ?: "false"
            isMinor.equals("true", true)
        } else {
            false
        }
    } catch (error: Throwable) {
        val logMessage = "isMinorFromSA. exception occurred :: $error "
        Log.e("AadcCheckUtils", logMessage)
        false
    }
    val finalLog = "isMinorFromSA : $isMinorFromSA"
    Log.i("AadcCheckUtils", finalLog)
    return isMinorFromSA
}
}
