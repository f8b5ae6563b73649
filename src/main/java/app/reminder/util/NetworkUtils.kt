/*
 * Reads connectivity from ConnectivityManager, sends content-change notifications, pushes changed
 * uuids to a search provider, throttles view clicks and keeps a network-dialog preference.
 * updateNetworkState writes the two shared fields isNetworkConnected and isWifiConnected.
 * getNetworkState and isNetworkConnected(Context) refresh these fields first when they get a
 * context, and otherwise return the last stored values. isNetworkAvailable reads the manager
 * directly and leaves the fields alone. notifyChangeWithUuid and notifyChangeWithUuidAndType add
 * query parameters and then pass the result to notifyChange.
 */
package app.reminder.util

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import app.cloudsync.CloudRPCSettingHelperFactory
import appcontext.AppContextHolder
import app.keyguard.PermissionUtils
import app.keyguard.ViewClickAction
import app.log2.AppLogger
import reminder.data.ReminderProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.view.RxView
import app.sync.GarroVoUtils
import app.util4.ExceptionLog
import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.BooleanPair
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.NowBriefUtils
import com.samsung.android.app.reminder.model.repository.DataCallback
import io.reactivex.disposables.Disposables
import io.reactivex.internal.functions.Functions
import java.util.concurrent.TimeUnit

object NetworkUtils {

    @JvmField
    var isNetworkConnected = false

    @JvmField
    var isWifiConnected = false

    @JvmStatic
    fun getNetworkState(context: Context?): BooleanPair {
        // With a null context nothing is refreshed, and the pair holds whatever was stored last.
        if (context != null) {
            updateNetworkState(context)
        }
        return BooleanPair(isNetworkConnected, isWifiConnected)
    }

    @JvmStatic
    fun isNetworkAvailable(context: Context?): Boolean {
        // A null context or a missing service gives false. A true result needs capability 16 on
        // the active network and an activeNetworkInfo that reports connected.
        var connectivityManager: ConnectivityManager? =
            null
        if (context != null) {
            connectivityManager =
                context.applicationContext.getSystemService(
                    "connectivity"
                ) as ConnectivityManager?
        }
        if (connectivityManager != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(
                    connectivityManager.activeNetwork
                )
            if (networkCapabilities != null) {
                val hasCapability = networkCapabilities.hasCapability(16)
                val activeNetworkInfo =
                    connectivityManager.activeNetworkInfo
                if (activeNetworkInfo != null
                    && activeNetworkInfo.isConnected
                    && hasCapability
                ) {
                    return true
                }
            }
        }
        return false
    }

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context != null) {
            updateNetworkState(context)
        }
        return isNetworkConnected
    }

    @JvmStatic
    fun notifyChange(contentResolver: ContentResolver?, uri: Uri) {
        // A null resolver only skips the notification; the broadcast check below still runs.
        contentResolver?.notifyChange(uri, null, 0)
        val uriString = uri.toString()
        val contentUri = ReminderProvider.baseUri
        // The broadcast is sent only for uris whose string starts with ReminderProvider.baseUri,
        // compared case-sensitively, and only while NowBriefUtils.isInNightWindow is true.
        // setPackage limits delivery to the named package.
        if (uriString.startsWith(contentUri.toString(), false)
            && NowBriefUtils.isInNightWindow()
        ) {
            val context = AppContextHolder.getContext()
            context.sendBroadcast(
                Intent(
                    "com.samsung.android.app.reminder.action.ACTION_UPDATE_DAILY_REMINDER_REVIEW"
                )
                    .setPackage("com.samsung.android.app.reminder")
            )
        }
    }

    @JvmStatic
    fun notifyChangeWithUuid(contentResolver: ContentResolver?, uri: Uri, uuid: String?) {
        notifyChangeWithUuidAndType(contentResolver, uri, uuid, null)
    }

    @JvmStatic
    fun notifyChangeWithUuidAndType(
        contentResolver: ContentResolver?,
        uri: Uri,
        uuid: String?,
        requestType: DataCallback.RequestType?
    ) {
        val buildUpon = uri.buildUpon()
        // A null or empty uuid adds no uuid parameter.
        if (!(uuid == null || uuid.isEmpty())) {
            buildUpon.appendQueryParameter("uuid", uuid).build()
        }
        if (requestType != null) {
            // The request type is added as the "from" parameter. With both values given, the uri
            // becomes uri?uuid=<uuid>&from=<type>.
            buildUpon.appendQueryParameter("from", requestType.requestType.toString())
        }
        notifyChange(contentResolver, buildUpon.build())
    }

    @JvmStatic
    fun notifyUpdateToSCS(context: Context, uuidList: List<String>) {
        // Without the permission from PermissionUtils the call does nothing.
        if (PermissionUtils.isGranted(context)) {
            val uuids = uuidList.toTypedArray<String?>()
            try {
                val contentResolver = context.contentResolver
                if (contentResolver != null) {
                    // The update uri depends on FeatureUtils2.semPlatformAtLeast170500:
                    // aiSearchUri when the flag is false, suggestionsSearchUri when it is true.
                    val updateUri = if (!FeatureUtils2.semPlatformAtLeast170500) {
                        ReminderProvider.aiSearchUri
                    } else {
                        ReminderProvider.suggestionsSearchUri
                    }
                    // The update passes empty ContentValues, with "uuid" as the selection and the
                    // uuids as its arguments.
                    contentResolver.update(updateUri, ContentValues(), "uuid", uuids)
                    // A successful update returns here. A null resolver skips the update without
                    // trying the fallback.
                    return
                }
            } catch (e: Exception) {
                // Falls back to the original update uri.
                try {
                    val contentResolver = context.contentResolver
                    if (contentResolver != null) {
                        // Any exception from the first update leads to one more try against
                        // aiSearchUri. A second failure is only logged.
                        contentResolver.update(ReminderProvider.aiSearchUri, ContentValues(), "uuid", uuids)
                    }
                } catch (e2: Exception) {
                    ExceptionLog.logException(e2, "[notifyUpdateToSCS] e: ", "ProviderUtils")
                }
            }
        }
    }

    @JvmStatic
    fun setDebouncedClickListener(onClickListener: View.OnClickListener?, view: View?) {
        if (view != null) {
            val scheduler = AndroidSchedulers.mainThread()
            // Only the first click of a burst reaches the listener (500 ms window).
            RxView.clicks(view)
                .throttleFirst(500L, TimeUnit.MILLISECONDS, scheduler)
                .observeOn(scheduler)
                .subscribe(
                    ViewClickAction(onClickListener, view),
                    Functions.ON_ERROR_MISSING,
                    Functions.EMPTY_ACTION
                )
            return
        }
        // With a null view, no click stream is subscribed.
        Disposables.fromAction(Functions.EMPTY_ACTION)
    }

    @JvmStatic
    fun resetNetworkDialogSetting(context: Context) {
        // Storing false here makes shouldShowNetworkDialog return false afterwards for any
        // non-null context. apply writes the change asynchronously.
        GarroVoUtils.getCommonPreferences(context.applicationContext)
            .edit()
            .putBoolean("network_dialog_use", false).apply()

        // Only the V2 helper type is reconnected, by calling disconnect and then connect.
        if (SamsungCloudRPCSettingHelper.HelperType.V2
            == CloudRPCSettingHelperFactory.getHelperType(context)
        ) {
            val createHelper = CloudRPCSettingHelperFactory.createHelper(context)
            createHelper.disconnect()
            createHelper.connect()
        }
    }

    @JvmStatic
    fun shouldShowNetworkDialog(context: Context?): Boolean {
        // A null context gives true. Otherwise the result is true only when FeatureUtils2.isChina
        // holds and "network_dialog_use" is true, which is also its default when unset.
        return if (context == null) {
            true
        } else if (!FeatureUtils2.isChina()
            || !GarroVoUtils.getCommonPreferences(context.applicationContext).getBoolean(
                "network_dialog_use",
                true
            )
        ) {
            false
        } else {
            true
        }
    }

    @JvmStatic
    fun updateNetworkState(context: Context?) {
        var connectivityManager: ConnectivityManager? =
            null
        if (context != null) {
            connectivityManager =
                context.applicationContext.getSystemService(
                    "connectivity"
                ) as ConnectivityManager?
        }
        // A null context or a missing service logs an error and leaves both fields unchanged.
        if (connectivityManager == null) {
            AppLogger.logError("NetworkUtils", "cannot updateNetworkState")
            return
        }

        val activeNetwork = connectivityManager.activeNetwork
        if (activeNetwork != null) {
            val networkCapabilities =
                connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                // Connected needs both capability 16 and capability 12. The Wi-Fi flag is set from
                // transport 1 alone.
                isNetworkConnected =
                    networkCapabilities.hasCapability(16)
                            && networkCapabilities.hasCapability(
                        12
                    )
                isWifiConnected = networkCapabilities.hasTransport(1)
            } else {
                AppLogger.logError("NetworkUtils", "nc : null")
                // With no capabilities or no active network, both fields are reset to false.
                isNetworkConnected = false
                isWifiConnected = false
            }
        } else {
            AppLogger.logError("NetworkUtils", "network : null")
            isNetworkConnected = false
            isWifiConnected = false
        }
        // The new pair is logged after every path that reaches this point.
        BooleanLogUtils.appendBooleanLog(
            "NetworkUtils",
            StringBuilder("mIsNetworkConnected : ").append(isNetworkConnected).append(", mIsWiFi : "),
            isWifiConnected
        )
    }
}
