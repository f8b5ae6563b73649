/*
 * Implements the cloud setting helper over a SettingClient that is built once at construction and
 * held in a RemoteRefHolder. getVersion reads the client's profile Bundle and maps its
 * precondition code to a small status number. setListener runs that query on a private
 * single-thread executor and delivers the number on the main thread. connect() tears this down by
 * shutting the executor and disposing pending queries, and the next setListener rebuilds it. Sync
 * requests, the settings screen and the auto-sync switch are passed to the client or its content
 * provider.
 */
package app.cloudsync

import androidx.fragment.app.FragmentActivity
import app.log2.Logger2
import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper.HelperType
import com.samsung.android.scloud.lib.setting.RemoteRefHolder
import com.samsung.android.scloud.lib.setting.SettingClient
import com.samsung.android.scloud.lib.setting.SyncRpcContract
import io.reactivex.functions.Consumer
import app.prefs2.DebugLog
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.os.Bundle
import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import io.reactivex.internal.schedulers.ExecutorScheduler
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class SettingHelperLib(context: Context) : app.cloudsync.CloudRPCSettingHelper {
    /**
     * Created lazily by setListener, then shut down and nulled by connect(). scheduler wraps the
     * current executor and is reset along with it.
     */
    private var executor: ExecutorService? = null
    private val disposables = CompositeDisposable()
    private val settingHolder = RemoteRefHolder().apply {
        target = SettingClient(
            context,
            SyncRpcContract.rpcUri,
            "com.samsung.android.app.reminder.scloud.sync",
            "com.samsung.android.give.your.sync.setting.provider",
            "[scsettingv2][2.0.37.0]"
        )
    }
    private var scheduler: ExecutorScheduler? = null

    override fun getHelperType(): HelperType {
        return HelperType.LIB
    }

    /**
     * Pending queries are disposed, so their results never reach a callback. shutdown still lets a
     * task that was already submitted finish, but the executor is dropped so that a fresh one gets
     * made.
     */
    override fun connect() {
        executor?.shutdown()
        executor = null
        scheduler = null
        disposables.clear()
    }

    override fun disconnect() {
        Logger2.logInfo(TAG, "notifySupportedChanged not support")
    }

    override fun setListener(callback: ResultCodeCallback) {
        val observable = SingleFromCallable(Callable { getVersion() })

        // The status query runs on a private single-thread executor
        if (executor == null || executor!!.isShutdown) {
            // A shut-down executor rejects new tasks, so after connect() a new executor and
            // scheduler are built here.
            executor = Executors.newSingleThreadExecutor()
            scheduler = ExecutorScheduler(executor!!, false)
        }

        val single = observable
            .subscribeOn(scheduler!!)
            .observeOn(AndroidSchedulers.mainThread())
        // On the main thread, the Int status goes to a SyncCompleteAdapter that wraps the
        // callback.
        val consumer = Consumer<Int>(SyncCompleteAdapter(callback)::invoke)
        // With ON_ERROR_MISSING, an exception thrown by getVersion reaches no callback and goes to
        // RxJava's global error handling instead.
        val observer = ConsumerSingleObserver<Int>(consumer, Functions.ON_ERROR_MISSING)
        single.subscribe(observer)
        // Tracked so connect() can dispose every pending query; clearing leaves the composite
        // usable for queries added later.
        disposables.add(observer)
    }

    override fun requestSync(
        autoSync: Boolean,
        downloadOnly: Boolean,
        longTerm: Boolean,
        callback: SyncResultCallback?
    ) {
        // With no client, the request returns without doing anything.
        val profile = settingHolder.target ?: return
        val clientId = profile.clientId
        try {
            Log.i(SettingClient.logTag, "requestSync")
            val bundle = Bundle().apply {
                putString("authority", profile.authority)
                putLong("library_version", 20170L)
                putString("callback_uri", "content://$clientId")
            }
            // Calls the provider method start_sync at the client's uri. Any exception is printed
            // and swallowed, so the caller gets no failure signal.
            profile.context.contentResolver.call(profile.uri, "start_sync", null, bundle)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setStatus(code: Int, state: String) {
        Logger2.logInfo(TAG, "notifySyncStatusChanged not support")
    }

    /**
     * Maps the profile's precondition by exact value. For example, 256 gives 5 and 4096 gives 8,
     * while a value not listed, such as 0 or a combination like 257, gives 0. A missing profile
     * gives 6.
     */
    override fun getVersion(): Int {
        val response = settingHolder.target.profile

        if (response == null) {
            Logger2.logInfo(TAG, "getCloudSettingLibStatus bundle is null")
            return 6
        }

        val preConditionResponseCode = response.getInt("precondition")
        DebugLog.logValue(preConditionResponseCode, "getCloudSettingLibStatus preCondition ", TAG)
        val preCondition = when (preConditionResponseCode) {
            1 -> {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_ACCOUNT")
                4
            }
            256 -> {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_PERSONAL_INFO")
                5
            }
            512 -> {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_PRIVACY_NOTICE")
                9
            }
            768 -> {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_SYNC_IN_EDP")
                10
            }
            4096 -> {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_PRE_CONDITION_NO_CONSENT_TO_USE_NETWORK")
                8
            }
            else -> {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NORMAL")
                0
            }
        }

        return preCondition
    }

    override fun bindFragment(hostFragment: FragmentActivity?) {
        Logger2.logInfo(TAG, "showSetting")
        // A null activity does nothing; otherwise the client's settings screen opens in the given
        // activity.
        if (hostFragment != null) {
            settingHolder.target?.showSetting(hostFragment)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        Logger2.logInfo(TAG, "notifyAutoSyncChanged sync")
        settingHolder.target?.setAutoSync(enabled)
    }

    companion object {
        private const val TAG = "SamsungCloudRPCSettingHelperLib"
    }
}
