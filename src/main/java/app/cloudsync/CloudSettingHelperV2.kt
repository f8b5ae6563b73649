/*
 * Connects the CloudRPCSettingHelper interface to a SettingClient held in settingsLib.target,
 * which is built once per instance with fixed authority strings. setListener runs getVersion on a
 * single-thread executor that it creates when needed, then hands the status code to the listener
 * on the Android main thread through SyncStateAdapter. connect shuts that executor down and
 * cancels deliveries still pending, so the next setListener builds a new one. requestSync,
 * setStatus, bindFragment and setEnabled reach the client only when target is non-null, but
 * getVersion dereferences it with !!.
 */
package app.cloudsync

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.prefs2.DebugLog
import app.log2.Logger2
import reminder.data.ReminderProvider
import io.reactivex.android.schedulers.AndroidSchedulers
import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper
import com.samsung.android.scloud.lib.setting.SettingClient
import com.samsung.android.scloud.lib.setting.SyncRpcContract
import com.samsung.android.scloud.lib.setting.RemoteRefHolder
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.schedulers.ExecutorScheduler
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class CloudSettingHelperV2(context: Context) : CloudRPCSettingHelper {
    /**
     * Holds each setListener observer so connect can cancel deliveries that have not yet reached
     * the main thread.
     */
    val disposables = io.reactivex.disposables.CompositeDisposable()
    val settingsLib = RemoteRefHolder().apply {
        target = SettingClient(context,
            SyncRpcContract.rpcUri,
            "com.samsung.android.app.reminder",
            "com.samsung.android.app.reminder.sync.setting.standalone",
            "[scsettingv2std][2.0.37.0]")
    }

    /**
     * setListener creates this executor when needed and connect clears it; scheduler is set and
     * reset together with it and wraps the same executor.
     */
    var executor: ExecutorService? = null
    var scheduler: ExecutorScheduler? = null

    override fun getHelperType(): SamsungCloudRPCSettingHelper.HelperType {
        return SamsungCloudRPCSettingHelper.HelperType.V2
    }

    override fun connect() {
        // shutdown lets an already queued getVersion call finish. Nulling both fields makes
        // setListener create a new executor and scheduler.
        executor?.shutdown()
        executor = null
        scheduler = null
        // Clearing the composite cancels pending status callbacks; it stays usable for later
        // requests.
        disposables.clear()
    }

    /**
     * Tells the cloud service through a content-provider call on the client's uri that this app is
     * supported, sending the client's authority and a fixed library version; any exception is
     * printed and ignored.
     */
    override fun disconnect() {
        settingsLib.target?.apply {
            try {
                Log.i(SettingClient.logTag, "notifySupportedStatus: true")
                val bundle = Bundle().apply {
                    putString("authority", authority)
                    putBoolean("supported", true)
                    putLong("library_version", 20170)
                }
                context.contentResolver.call(uri, "set_supported", null, bundle)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Runs getVersion off the main thread and passes its Int result to listener.onResultCode on
     * the main thread. Each call adds one more observer to disposables.
     */
    override fun setListener(listener: ResultCodeCallback) {
        val single = SingleFromCallable(Callable { getVersion() })
        val executor = executor
        // Reuses the executor unless connect cleared it or it was shut down. Otherwise it creates
        // a single-thread executor, so getVersion calls from repeated setListener calls run one
        // after another.
        if (executor == null || executor.isShutdown) {
            val service = Executors.newSingleThreadExecutor()
            this.executor = service
            scheduler = ExecutorScheduler(service, false)
        }
        // scheduler is non-null here because it is only ever set or cleared together with
        // executor.
        val scheduled = single.subscribeOn(scheduler!!)
            .observeOn(AndroidSchedulers.mainThread())
        // Errors thrown by getVersion, such as the !! on a null target, never reach the listener;
        // they go to RxJava's missing-error handler.
        val observer = ConsumerSingleObserver<Int>(SyncStateAdapter(listener)::invoke, Functions.ON_ERROR_MISSING)
        scheduled.subscribe(observer)
        disposables.add(observer)
    }

    /**
     * Asks the client for a local sync of ReminderProvider.baseUri, limited to the names chosen by
     * the two flags. LocalSyncConsumer receives the outcome together with forceSync. If both flags
     * are false, an empty list is passed.
     */
    override fun requestSync(
        forceSync: Boolean,
        useFirstKey: Boolean,
        useSecondKey: Boolean,
        resultCallback: SyncResultCallback
    ) {
        Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "requestLocalSync!!!!!")

        val syncConsumer = LocalSyncConsumer(resultCallback, forceSync)

        // When both flags are set, the first name always comes before the second.
        val cloudNameList = arrayListOf<String>()
        if (useFirstKey) {
            cloudNameList.add("kRDlpo6Brb")
        }
        if (useSecondKey) {
            cloudNameList.add("rMqDr2v4vc")
        }
        val uri = ReminderProvider.baseUri
        settingsLib.target?.apply {
            try {
                Log.i(SettingClient.logTag, "requestLocalSync consumer : start - $cloudNameList")
                requestLocalSync(uri, syncConsumer, cloudNameList)
                Log.i(SettingClient.logTag, "requestLocalSync consumer : finish")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun setStatus(cloudSyncResult: Int, statusType: String) {
        settingsLib.target?.apply {
            val clientId = this.clientId
            val context = this.context
            Log.i(SettingClient.logTag, "notifySyncStatus")
            when (statusType) {
                "cancel" -> context.contentResolver.notifyChange(Uri.parse("content://$clientId/cancel"), null)
                "complete" -> context.contentResolver.notifyChange(Uri.parse("content://$clientId/complete/$cloudSyncResult"),
                    null)
                "progress" -> context.contentResolver.notifyChange(Uri.parse("content://$clientId/progress"), null)
                "start" -> context.contentResolver.notifyChange(Uri.parse("content://$clientId/start"), null)
            }
        }
    }

    /**
     * Turns the client's profile bundle into a status code. A null bundle gives 6. The
     * "precondition" int maps 1→4, 256→5, 512→9, 768→10 and 4096→8, and any other value gives 0,
     * including a missing key, which getInt reads as 0.
     */
    override fun getVersion(): Int {
        val bundle = settingsLib.target!!.profile
        if (bundle == null) {
            Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus bundle is null")
            return 6
        }
        val preCondition = bundle.getInt("precondition")
        DebugLog.logInt(preCondition, "getCloudSettingLibStatus preCondition ", "SamsungCloudRPCSettingHelperV2")
        // Values are matched exactly, so a combined value such as 257 falls through to the else
        // branch and returns 0.
        when (preCondition) {
            1 -> {
                Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_ACCOUNT")
                return 4
            }

            256 -> {
                Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_PERSONAL_INFO")
                return 5
            }

            512 -> {
                Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_PRIVACY_NOTICE")
                return 9
            }

            768 -> {
                Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_SYNC_IN_EDP")
                return 10
            }

            4096 -> {
                Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus CLOUD_SETTING_LIB_PRE_CONDITION_NO_CONSENT_TO_USE_NETWORK")
                return 8
            }

            else -> {
                Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NORMAL")
                return 0
            }
        }
    }

    /**
     * Opens the client's settings screen on the given activity; a null activity or a null target
     * does nothing.
     */
    override fun bindFragment(fragment: FragmentActivity?) {
        Logger2.logInfo("SamsungCloudRPCSettingHelperV2", "showSetting")
        if (fragment != null) {
            settingsLib.target?.apply {
                showSetting(fragment)
            }
        }
    }

    /**
     * Passes the auto-sync flag on to the client; nothing happens when target is null.
     */
    override fun setEnabled(enabled: Boolean) {
        settingsLib.target?.apply {
            setAutoSync(enabled)
        }
    }
}
