package com.samsung.android.app.reminder.data.crossappactions

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import app.log2.Logger2
import com.google.android.appfunctions.AppFunctionException
import com.google.android.appfunctions.internal.AppFunctionInvocationContext
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import kotlinx.coroutines.suspendCancellableCoroutine
import repositories.RepositoryProvider
import repository.ReminderRepository
import kotlin.coroutines.resume

/**
 * Helpers the app functions (TaskFunctions, CategoryFunctions) share: the caller's context, the
 * lock check, closing full-screen alerts and the category lookup.
 */
object FunctionsUtils {
    private const val TAG = "FunctionsUtils"

    /** AppFunctionException code for a request that is refused (the 1000..1999 request range). */
    private const val ERROR_DENIED = 1000

    /** The application context of the app serving the call. */
    fun getApplicationContext2(marker: AppFunctionInvocationContext): Context =
        marker.context.applicationContext

    /**
     * Reminders are private data: while the device is locked the call is refused with an
     * AppFunctionException instead of returning them.
     */
    fun ensureDeviceUnlocked(context: Context) {
        val keyguardManager = context.getSystemService(KeyguardManager::class.java)
        if (keyguardManager != null && keyguardManager.isDeviceLocked) {
            Logger2.logError(TAG, "device is locked")
            throw AppFunctionException(ERROR_DENIED, "Device is locked")
        }
    }

    /**
     * Closes the alert of each reminder that was completed or deleted, the way a tap on its
     * notification does: the running alert is finished and the local alert for the uuid escapes.
     */
    fun finishFullScreenAlert(context: Context, uuids: List<String?>) {
        Logger2.logInfo(TAG, "finishFullScreenAlert : ${uuids.size}")
        context.sendBroadcast(Intent("com.samsung.android.app.reminder.action.FINISH_ALARM_ALERT"))
        for (uuid in uuids) {
            if (uuid == null) continue
            val intent = Intent("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE")
            intent.putExtra("uuid", uuid)
            AlarmUtils.sendLocalBroadcast(context, intent)
        }
    }

    /**
     * The space categories of types 0 and 2 (as the other category lookups load them); a failed
     * load is logged and gives an empty list.
     */
    suspend fun awaitSpaceCategories(context: Context): List<SpaceCategory> =
        suspendCancellableCoroutine { continuation ->
            val repository = RepositoryProvider.getReminderRepository(context) as ReminderRepository
            repository.getSpaceCategoriesAsync(
                ItemListCallback { list ->
                    @Suppress("UNCHECKED_CAST")
                    continuation.resume((list as List<SpaceCategory>?) ?: emptyList())
                },
                ActionCallback {
                    FetchCategoriesFailureCallback.INSTANCE.onComplete()
                    continuation.resume(emptyList())
                },
                0, 2,
            )
        }
}
