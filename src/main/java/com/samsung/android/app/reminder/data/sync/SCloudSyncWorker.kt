/*
 * Runs one end-to-end encrypted cloud sync pass as a WorkManager worker: reminders together with
 * categories, or categories alone, chosen by boolean input flags. doWork first checks the cloud
 * setting status. If the input carries result "stop", it only records a stop result; otherwise it
 * builds a sync manager through the companion factories and starts it. The anonymous listener
 * replaces resultDataBuilder on every failure, end or stop callback, and doWork turns whichever
 * builder was written last into the work result. onStopped stops the manager, if one exists, and
 * cancels the work through the worker manager singleton.
 */
package com.samsung.android.app.reminder.data.sync

import android.content.Context
import androidx.work.Data
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import app.log2.Logger2
import app.cloudsync.ApiLevelUtil
import app.cloudsync.CloudRPCSettingHelper
import app.cloudsync.CloudRPCSettingHelperFactory
import com.samsung.android.app.reminder.data.sync.core.ClientApi
import com.samsung.android.app.reminder.data.sync.core.SyncManagerE2EE
import com.samsung.android.app.reminder.data.sync.core.SyncStateChangeListener
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryClientApi
import com.samsung.android.app.reminder.data.sync.core.adapter.CategoryServerApiE2EE
import com.samsung.android.app.reminder.data.sync.core.adapter.ReminderClientApi
import com.samsung.android.app.reminder.data.sync.core.adapter.ReminderServerApiE2EE
import com.samsung.android.app.reminder.data.sync.pam.PAMManager
import com.samsung.android.app.reminder.data.sync.util.SCloudExceptionUtils
import com.samsung.android.kmxservice.sdk.e2ee.KmxException
import com.samsung.scsp.framework.core.ScspException
import moneta.parcel.ErrorLogger
import app.kmx.KmxSdkManager

class SCloudSyncWorker(val context: Context, workerParams: WorkerParameters) :
    Worker(context, workerParams) {
    /**
     * Read once at construction. Wherever the two flags are both checked, reminderSync wins, and
     * the prefix "space_category" is used whenever reminderSync is false, even if categorySync is
     * false too.
     */
    val reminderSync = workerParams.inputData.getBoolean("reminder", false)
    val categorySync = workerParams.inputData.getBoolean("space_category", false)

    init {
        Logger2.logInfo("Sync-SCloudSyncWorker", "init $categorySync $reminderSync")
    }

    /**
     * The most recent callback's output; each callback replaces it rather than merging into it. A
     * null value makes doWork report "empty".
     */
    var resultDataBuilder: Data.Builder? = null
    /**
     * Assigned by doWork and later read by clearSyncInfoForColdStart and onStopped. It stays null
     * until doWork runs, and also when the server API could not be created.
     */
    internal var syncManager: SyncManagerE2EE? = null
    internal var reminderClient: ClientApi? = null
    internal var categoryClient: ClientApi? = null
    private val syncStateChangeListener = object : SyncStateChangeListener {
        override fun onStart() {}

        override fun onProgress() {}

        override fun onFailed(e: ScspException) {
            Logger2.logError("Sync-SCloudSyncWorker", "onFailed ${e.rcode} : ${e.message}")
            // A non-null check result means the timestamp error applies, so stored sync info is
            // cleared before the failure is recorded.
            if (SCloudExceptionUtils.checkTooOldTimestampError(e.rcode) != null) {
                clearSyncInfoForColdStart()
            }
            // Keys are written twice, once plain and once with a prefix that has no separator. For
            // a reminder worker with rcode 5 this gives "rcode"=5 and "reminderrcode"=5.
            resultDataBuilder = Data.Builder().apply {
                putString("result", "failed")
                putInt("rcode", e.rcode)
                putString("message", e.message)
                putString("${if (reminderSync) "reminder" else "space_category"}result", "failed")
                putInt(
                    "${if (reminderSync) "reminder" else "space_category"}rcode", e.rcode
                )
                putString("${if (reminderSync) "reminder" else "space_category"}message", e.message)
            }
        }

        override fun onEnd(tableName: String) {
            resultDataBuilder = Data.Builder().apply {
                putString("result", "end")
                putString("table", tableName)
                putString("${if (reminderSync) "reminder" else "space_category"}result", "end")
                putString("${if (reminderSync) "reminder" else "space_category"}table", tableName)
            }
        }

        override fun onStop() {
            resultDataBuilder = Data.Builder().apply {
                putString("result", "stop")
                putString("${if (reminderSync) "reminder" else "space_category"}result", "stop")
            }
        }

    }

    /**
     * Returns false when the check applies on this device and the cloud setting status
     * is neither 0 nor 3.
     */
    private fun checkSettingStatus(samsungCloudRPCSettingHelper: CloudRPCSettingHelper): Boolean {
        val status = samsungCloudRPCSettingHelper.version
        // The check applies only from API level 31 up. On API 30 a status of 5 still returns true.
        if ((ApiLevelUtil.isApiLevel31OrAbove()) && (status != 0) && (status != 3)) {
            Logger2.logError(
                "Sync-SCloudSyncWorker", "cloudSettingLibStatus error $status $samsungCloudRPCSettingHelper"
            )
            return false
        }
        return true
    }

    fun clearSyncInfoForColdStart() {
        // Clears only while the manager reports a running sync. Both clients are cleared, because
        // getSyncManager always creates both.
        if (syncManager?.isRunningSync() == true) {
            reminderClient?.clearSyncInfoForColdStart()
            categoryClient?.clearSyncInfoForColdStart()
        }
    }

    override fun doWork(): Result {
        // Used as the rcode in both early failure results below.
        val TOO_OLD_TIMESTAMP_ERROR = 999000010
        if (!checkSettingStatus(CloudRPCSettingHelperFactory.createHelper(context))) {
            return Result.failure(
                workDataOf(
                    "result" to "failed",
                    "rcode" to TOO_OLD_TIMESTAMP_ERROR,
                    "message" to " Unknown Exception."
                )
            )
        }
        // Shadows the constructor's context, so the clients and server APIs are built with the
        // application context.
        val context = applicationContext
        // A "stop" request skips syncing entirely. Because its result is not "failed", it ends as
        // success.
        if (inputData.getString("result") == "stop") {
            resultDataBuilder = Data.Builder().apply {
                putString("result", "stop")
                putString("${if (reminderSync) "reminder" else "space_category"}result", "stop")
            }
        } else {
            syncManager = getSyncManager(context)
            // Null when either server API factory returned null, for example after a caught
            // KmxException. The worker then fails without running any sync.
            if (syncManager == null) {
                Logger2.logInfo("Sync-SCloudSyncWorker", "syncManager is null")
                return Result.failure(
                    workDataOf(
                        "result" to "failed",
                        "rcode" to TOO_OLD_TIMESTAMP_ERROR,
                        "message" to " Unknown Exception."
                    )
                )
            } else {
                syncManager?.startSync()
            }
        }
        // "empty" marks a run in which no listener callback wrote a builder.
        val outData = resultDataBuilder ?: Data.Builder().putString("result", "empty")
        outData.also {
            // Writes the input flag back as false, with the reminder flag taking precedence. If
            // neither flag was set, no flag is written.
            if (reminderSync) it.putBoolean("reminder", false)
            else if (categorySync) it.putBoolean("space_category", false)
        }.build().run {
            // Only "failed" maps to failure; "end", "stop" and "empty" all succeed.
            return if (this.getString("result") == "failed") Result.failure(this)
            else Result.success(this)
        }
    }

    override fun onStopped() {
        super.onStopped()
        Logger2.logInfo("Sync-SCloudSyncWorker", "onStopped")
        // Null-safe when doWork never built a manager.
        syncManager?.stopSync(1)
        SCloudSyncWorkerManager.getInstance(context).cancelWork()
    }

    private fun getSyncManager(context: Context): SyncManagerE2EE? {
        // Both clients are created in either mode, so clearSyncInfoForColdStart can reach both of
        // them later.
        reminderClient = ReminderClientApi(context, "reminder")
        categoryClient = CategoryClientApi(context, "space_category")
        SyncLog.logSyncRequest("getSyncManager ", categorySync, " ", reminderSync, TAG)

        if (reminderSync) {
            Logger2.logInfo("Sync-SCloudSyncWorker", "getSyncManager: starting SCloud syncing")
            // The manager receives only the reminder client. Category data reaches it through the
            // category server API nested inside the reminder server API. Any null step yields a
            // null manager.
            return reminderClient?.let { reminderApi ->
                categoryClient?.let { categoryApi ->
                    val serverApi =
                        createReminderServerApiE2EE(context, reminderApi, categoryApi);

                    serverApi?.let {
                        SyncManagerE2EE(
                            it, reminderApi, syncStateChangeListener
                        )
                    }
                }
            } // Sync between reminder and category
        } else {
            Logger2.logInfo(
                "Sync-SCloudSyncWorker", "getSyncManager: starting SCloud category syncing"
            )
            // Category sync only
            return categoryClient?.let { categoryApi ->
                val serverApi = createCategoryServerApiE2EE(context, categoryApi)
                serverApi?.let {
                    SyncManagerE2EE(it, categoryApi, syncStateChangeListener)
                }
            }
        }

    }

    companion object {
        const val TAG = "Sync-SCloudSyncWorker"

        const val RESULT_RCODE = "rcode"
        const val RESULT_MESSAGE = "message"
        /**
         * Builds the category server API first and wraps it in the reminder server API. Returns
         * null when that inner API is null, or when a KmxException is raised; the exception is
         * logged. Other exceptions propagate to the caller.
         */
        @JvmName("createReminderServerApiE2EE") internal fun createReminderServerApiE2EE(
            context: Context,
            reminderClientApi: ClientApi,
            categoryClientApi: ClientApi
        ): ReminderServerApiE2EE? {
            var serverApi: ReminderServerApiE2EE? = null
            try {
                // PAM is initialized before any construction; createCategoryServerApiE2EE
                // initializes it again on its own path.
                PAMManager.getInstance(context).initializePAM()
                val categoryServerApi = createCategoryServerApiE2EE(context, categoryClientApi)
                categoryServerApi?.let {
                    return ReminderServerApiE2EE(
                        context.applicationContext,
                        PAMManager.getInstance(context),
                        "APP_ID_PLACEHOLDER",
                        "com.samsung.android.app.reminder",
                        "REMINDER_CID_PLACEHOLDER",
                        1, "mod_timestamp",
                        KmxSdkManager.getInstance(), categoryServerApi
                    ).also {
                        serverApi = it
                        // The reminder client is attached before the instance is returned.
                        it.setClientApi(reminderClientApi)
                    }
                }
            } catch (e: KmxException) {
                ErrorLogger.logError("createReminderServerApiE2EE: ", e.message, TAG)
            }
            return serverApi
        }

        /**
         * Returns null only after logging a KmxException from PAM initialization or construction;
         * any other exception propagates.
         */
        @JvmName("createCategoryServerApiE2EE") internal fun createCategoryServerApiE2EE(
            context: Context,
            categoryClientApi: ClientApi
        ): CategoryServerApiE2EE? {
            var serverApi: CategoryServerApiE2EE? = null
            try {
                PAMManager.getInstance(context).initializePAM()
                return CategoryServerApiE2EE(
                    context.applicationContext,
                    PAMManager.getInstance(context),
                    "APP_ID_PLACEHOLDER",
                    "com.samsung.android.app.reminder.category",
                    "CATEGORY_CID_PLACEHOLDER",
                    1, "mod_timestamp",
                    KmxSdkManager.getInstance()
                ).also {
                    serverApi = it
                    // The category client is attached before the instance is returned, so callers
                    // receive an API already linked to its client.
                    it.setClientApi(categoryClientApi)
                }
            } catch (e: KmxException) {
                ErrorLogger.logError("createCategoryServerApiE2EE: ", e.message, TAG)
            }
            return serverApi
        }
    }
}
