/*
 * Talks to the cloud sync RPC service over a service connection that the constructor binds,
 * recording a failed bind in bindResult at once. getVersion waits up to five seconds on
 * bindResult, asks the service's stub for a profile bundle, and turns its rcode and precondition
 * bits into a status number. setListener runs getVersion on the io scheduler and hands the result
 * to the callback on the main thread, while connect() disposes those queries and unbinds the
 * service. bindFragment opens the remote settings screen with a raw binder transaction, and
 * requestSync only forwards its flags to the given callback.
 */
package app.cloudsync

import androidx.fragment.app.FragmentActivity
import app.log2.Logger2
import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper.HelperType
import com.samsung.android.scloud.lib.setting.RpcConnectionHolder
import com.samsung.android.scloud.lib.setting.RpcServiceConnection
import com.samsung.android.scloud.lib.setting.RpcServiceState
import app.remote.RpcBinderProxy
import app.remote.CloudRequest
import moneta.parcel.ErrorLogger
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import android.content.Context
import android.content.Intent
import android.os.BaseBundle
import android.os.Bundle
import android.os.Parcel
import android.util.Log
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

class SettingHelperV1(private val context: Context) : app.cloudsync.CloudRPCSettingHelper {
    private val disposables = CompositeDisposable()
    /**
     * getVersion blocks on this for up to five seconds; false means binding failed.
     */
    @JvmField val bindResult = CompletableFuture<Boolean>()
    /**
     * The service state, its connection and the HelperHolder stored as connectionFuture are all
     * wired together before bindService, so they are in place once binding starts.
     */
    private val settingHolder: RpcConnectionHolder = HelperHolder(this).let { helperHolder ->
        val holder = RpcConnectionHolder()
        val service = RpcServiceState()
        val connection = RpcServiceConnection(service)
        service.connection = connection
        // Assigned on the class, so this tag is shared by every RpcServiceState log line.
        RpcServiceState.logTag = "[scsetting][2.0.37.0]"
        service.connectionFuture = helperHolder
        val intent = Intent("com.samsung.android.scloud.RPC_SYNC_SETTING").apply {
            setClassName("com.samsung.android.scloud", "com.samsung.android.scloud.app.service.RPCSyncService")
        }
        if (context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.i(RpcServiceState.logTag, "binding success")
        } else {
            // Completing with false lets getVersion return 6 at once instead of waiting out its
            // five-second timeout.
            bindResult.complete(false)
            Log.i(RpcServiceState.logTag, "binding failure")
        }
        holder.service = service
        holder
    }

    override fun getHelperType(): HelperType {
        return HelperType.V1
    }

    override fun connect() {
        // After dispose() the composite stays disposed, so any query that setListener adds later
        // is disposed as soon as it is added.
        disposables.dispose()
        val service: RpcServiceState = settingHolder.service
        try {
            // Unbinding a connection that is not bound throws; the exception is printed and
            // ignored.
            context.unbindService(service.connection)
            Log.i(RpcServiceState.logTag, "unbindService: success")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun disconnect() {
    }

    override fun setListener(callback: ResultCodeCallback) {
        val observable = SingleFromCallable(Callable { getVersion() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val handler = SyncStateAdapter(callback)
        val consumer = io.reactivex.functions.Consumer<Int>(handler::invoke)
        // Errors from getVersion go to RxJava's global error handling, not to the callback.
        val disposable = ConsumerSingleObserver<Int>(consumer, Functions.ON_ERROR_MISSING)
        observable.subscribe(disposable)
        disposables.add(disposable)
    }

    override fun requestSync(f: Boolean, f2: Boolean, f3: Boolean, callback: SyncResultCallback?) {
        // Only forwards the three flags to the callback; nothing is sent to the service.
        callback?.accept(f, f2, f3)
    }

    override fun setStatus(code: Int, state: String) {
    }

    override fun getVersion(): Int {
        // A timeout, an interruption or a failed future all count as not bound, which gives 6.
        val isBind: Boolean = try {
            bindResult.get(5, TimeUnit.SECONDS)
        } catch (e: ExecutionException) {
            e.printStackTrace()
            false
        } catch (e: InterruptedException) {
            e.printStackTrace()
            false
        } catch (e: TimeoutException) {
            e.printStackTrace()
            false
        }

        if (!isBind) {
            Logger2.logError(TAG, "getCloudSettingLibStatus isBind timeout or failed")
            return 6
        }

        val profileJob = CloudRequest()
        val service: RpcServiceState = settingHolder.service
        val profile: BaseBundle? = try {
            Log.i(RpcServiceState.logTag, "getProfile")
            (service.rpcStub as RpcBinderProxy).requestBundle(profileJob)
        } catch (e: Exception) {
            e.printStackTrace()
            // This fallback bundle's rcode sends the failure into the 90000000 branch below, where
            // only the account and personal-info bits are checked.
            Bundle().apply {
                val ERR_OTHER_TYPE = 90000000
                putString("rcode", ERR_OTHER_TYPE.toString())
            }
        }

        if (profile == null) {
            Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_CLOUD_ERROR")
            return 6
        }

        // Logs the fields read from profileJob, which was passed to requestBundle, next to the
        // returned rcode.
        val stringBuilder = StringBuilder()
        stringBuilder.apply {
            append("Sync profile - cloudDisplayName: ")
            append(profileJob.cloudDisplayName)
            append(" serviceDiaplayName: ")
            append(profileJob.serviceDisplayName)
            append(" preCondition: ")
            append(profileJob.preCondition)
            append(" authorityName: ")
            append(profileJob.authorityName)
            append(" lastUpdatedTime: ")
            append(profileJob.lastUpdatedTime)
            append(" isOn: ")
            append(profileJob.isOn)
            append(" usingNetworkOption: ")
            append(profileJob.usingNetworkOption)
            append(" status: ")
            append(profile.getString("rcode"))
        }
        Logger2.logInfo(TAG, stringBuilder.toString())

        val rcode = profile.getString("rcode", "")
        val cloudSettingLibStatus = profileJob.preCondition

        // On success the precondition bits are checked in a fixed order, and the first set bit
        // wins. For example, 0x1001 gives 4, and 0x1100 gives 8 because network consent is tested
        // before personal info.
        if (20000000.toString() == rcode) {
            return if ((cloudSettingLibStatus and 1) > 0) {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_ACCOUNT")
                4
            } else if ((cloudSettingLibStatus and 0x1000) > 0) {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_PRE_CONDITION_NO_CONSENT_TO_USE_NETWORK")
                8
            } else if ((cloudSettingLibStatus and 0x100) > 0) {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_PERSONAL_INFO")
                5
            } else {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NORMAL")
                0
            }
        } else if (80300002.toString() == rcode) {
            Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_PRE_CONDITION_NO_CONSENT_TO_USE_NETWORK")
            return 8
        } else if (90000000.toString() == rcode) {
            ErrorLogger.log("getCloudSettingLibStatus ERR ", rcode, TAG)
            return if ((cloudSettingLibStatus and 1) > 0) {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_ACCOUNT")
                4
            } else if ((cloudSettingLibStatus and 0x100) > 0) {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NO_PERSONAL_INFO")
                5
            } else {
                Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_CLOUD_ERROR")
                6
            }
        }
        // Any other rcode, including a missing one, is treated as a cloud error.
        Logger2.logInfo(TAG, "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_CLOUD_ERROR")
        return 6
    }

    override fun bindFragment(hostFragment: FragmentActivity?) {
        Logger2.logInfo(TAG, "showSetting")
        val service: RpcServiceState = settingHolder.service
        try {
            Log.i(RpcServiceState.logTag, "showSetting")
            // Any failure here is printed and swallowed, including a failed cast or a remote
            // exception.
            val proxy = service.rpcStub as RpcBinderProxy
            // Raw binder transaction 5 on the remote RPC interface
            val data = Parcel.obtain()
            val reply = Parcel.obtain()
            try {
                data.writeInterfaceToken("com.samsung.android.scloud.rpc.ISamsungCloudRPC")
                data.writeString("com.samsung.android.app.reminder")
                // Flag 0 makes the call synchronous, so the reply is filled in before
                // readException runs.
                proxy.binder.transact(5, data, reply, 0)
                // Rethrows an exception reported by the remote side, which the outer catch then
                // prints.
                reply.readException()
            } finally {
                // Both parcels are recycled even when the transaction throws.
                reply.recycle()
                data.recycle()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setEnabled(enabled: Boolean) {
    }

    companion object {
        private const val TAG = "SamsungCloudRPCSettingHelperV1"
    }
}
