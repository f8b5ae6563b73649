/*
 * Implements CloudRPCSettingHelper from a single version number given to the constructor, with no
 * setting client behind it. getVersion returns 1 for a negative version and 3 otherwise.
 * setListener computes that code on the io scheduler and delivers it to the listener on the main
 * thread. bindFragment picks which settings activity to launch, requestSync returns its flags
 * directly to the callback, and disconnect, setStatus and setEnabled do nothing.
 */
package app.cloudsync

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.log2.Logger2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import com.samsung.android.app.reminder.base.sync.SamsungCloudRPCSettingHelper
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.internal.operators.single.SingleFromCallable
import java.util.concurrent.Callable

class LegacySettingHelper(@JvmField val version: Long) : CloudRPCSettingHelper {
    val disposables = io.reactivex.disposables.CompositeDisposable()

    override fun getHelperType(): SamsungCloudRPCSettingHelper.HelperType {
        return SamsungCloudRPCSettingHelper.HelperType.LEGACY
    }

    override fun connect() {
        // Cancels a pending status callback from setListener; later requests still work.
        disposables.clear()
    }

    override fun disconnect() {
    }

    /**
     * Delivery runs on the shared io scheduler, so this class manages no executor; errors go to
     * RxJava's missing-error handler, not to the listener.
     */
    override fun setListener(listener: ResultCodeCallback) {
        val single = SingleFromCallable(Callable { getVersion() })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        val function = SyncStateAdapter(listener)
        val consumer = io.reactivex.functions.Consumer<Int>(function::invoke)
        val observer = ConsumerSingleObserver<Int>(consumer, Functions.ON_ERROR_MISSING)
        single.subscribe(observer)
        disposables.add(observer)
    }

    override fun requestSync(
        forceSync: Boolean,
        useFirstKey: Boolean,
        useSecondKey: Boolean,
        resultCallback: SyncResultCallback
    ) {
        // No sync is requested here; the callback receives the three flags unchanged.
        resultCallback.accept(forceSync, useFirstKey, useSecondKey)
    }

    override fun setStatus(cloudSyncResult: Int, statusType: String) {
    }

    override fun getVersion(): Int {
        if (version < 0) {
            Logger2.logInfo("LegacySettingHelper", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_DOES_NOT_EXIST")
            return 1
        }
        Logger2.logInfo("LegacySettingHelper", "getCloudSettingLibStatus CLOUD_SETTING_LIB_STATUS_NOT_SUPPORT_VERSION")
        return 3
    }

    /**
     * A negative version, a true FeatureUtils2.isVzwOrVppSalesCode, or a version below 290000000
     * opens the app's own sync settings activity. Otherwise the cloud app's screen is tried first.
     * For example, version 300000000 with the sales-code check false tries the cloud screen.
     */
    override fun bindFragment(fragment: FragmentActivity?) {
        if (version < 0) {
            startReminderSyncSetting(fragment)
            return
        }

        if (FeatureUtils2.isVzwOrVppSalesCode()) {
            startReminderSyncSetting(fragment)
        } else if (version < 290000000) {
            startReminderSyncSetting(fragment)
        } else {
            // Only ActivityNotFoundException leads to the fallback screen; any other exception
            // propagates.
            try {
                startCloudSyncSetting(fragment)
            } catch (e: ActivityNotFoundException) {
                Logger2.logError("LegacySettingHelper", "startSyncSetting $e")
                startReminderSyncSetting(fragment)
            }
        }
    }

    override fun setEnabled(enabled: Boolean) {
    }

    companion object {
        @JvmStatic
        fun startCloudSyncSetting(activity: Activity?) {
            if (activity == null) {
                Logger2.logError("LegacySettingHelper", "startCloudSyncSetting activity is null")
                return
            }
            Logger2.logDebug("LegacySettingHelper", "startCloudSyncSetting")
            val intent = Intent()
            intent.`package` = "com.samsung.android.scloud"
            intent.action = "com.samsung.android.scloud.app.activity.LAUNCH_OTHER_PHONE_DATA"
            intent.putExtra("authority", "com.samsung.android.app.reminder")
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            ActivityLauncher.startPopOver(activity, intent)
        }

        @JvmStatic
        fun startReminderSyncSetting(activity: Activity?) {
            if (activity == null) {
                Logger2.logError("LegacySettingHelper", "startReminderSyncSetting activity is null")
                return
            }

            Logger2.logDebug("LegacySettingHelper", "startReminderSyncSetting")

            val intent = Intent()
            // setClassName(Context, String) takes the package from the calling activity, so this
            // targets an activity inside the app itself.
            intent.setClassName(activity, "com.samsung.android.app.reminder.ui.settings.sync.scloud.SyncSettingsActivity")
            ActivityLauncher.startPopOver(activity, intent)
        }
    }
}
