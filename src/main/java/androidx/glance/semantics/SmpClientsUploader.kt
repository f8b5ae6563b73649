/*
 * Decides whether to send this client's data to the server, queues and times that upload, and
 * wipes the stored state on deactivation. uploadClients checks a cleared-data flag and picks an
 * initial or an update sync from hasUploadedBefore. It builds an UploadRequest from database rows
 * and prefs, then compares it with the basic info, app filters and referrer keys stored from the
 * last upload. It sends only when something changed, the active period has passed or a test device
 * name is set. requestUpload, scheduleUpload and scheduleFeedback put the UPLOAD_CLIENTS task into
 * TaskScheduler, and the shared isUploading flag lets requestUpload drop duplicate requests while
 * uploadClients runs.
 */
package androidx.glance.semantics

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.samsung.android.sdk.smp.common.util.SmpLog
import com.samsung.android.sdk.smp.`SmpException$DBException` as DBException
import com.samsung.android.sdk.smp.common.exception.InternalException.BuildClientsException
import com.samsung.android.sdk.smp.marketing.MarketingManager
import com.samsung.android.sdk.smp.common.network.SmpRequestHelper
import com.samsung.android.sdk.smp.task.`STask$CommonAction` as CommonAction
import device.info.DeviceNameHolder
import constants.TimeConstants
import device.util.DeviceUtils
import java.util.Random
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import push.smp.PushStorage
import realtime.ClearedDataStore
import sdk.smp.registration.DataSyncBase
import sdk.smp.registration.SmpIdRegistration as InitialDataSync
import sdk.smp.registration.WebIdRegistration as UpdateDataSync
import sdk.smp.registration.UploadRequest
import task.CommonTask
import task.TaskScheduler
import app.storage.ExceptionLogger
import app.storage.MarketingDatabase

/**
 * Has no instance state; all behaviour sits in the companion, whose members are exposed to Java as
 * static fields and methods.
 */
abstract class SmpClientsUploader {
    companion object {
        /**
         * True only while uploadClients is past its cleared-data check; requestUpload reads it
         * when asked to check for duplicates.
         */
        @JvmField
        var isUploading = false

        @JvmStatic
        fun uploadClients(context: Context) {
            val clearedStore = ClearedDataStore.getInstance(context)
            // The flag is read while holding the store's own lock, the same object other callers
            // can lock on.
            val isDataCleared = synchronized(clearedStore) { clearedStore.getBoolean("is_data_cleared") }
            if (isDataCleared) {
                SmpLog.debug("e", "Upload clients request is no more valid. This may because smp data is cleared")
                return
            }
            // Set before the work starts so requestUpload with duplicate checking skips new
            // requests meanwhile; it is reset when this method ends, including when an exception
            // is thrown below.
            isUploading = true
            try {
            // Any UPLOAD_CLIENTS task still queued is cancelled, since this run does its work.
            TaskScheduler.cancel(context, CommonTask(CommonAction.UPLOAD_CLIENTS, null))
            val storage = PushStorage.getInstance(context)
            val currentTimeMillis = System.currentTimeMillis()
            // This try time is what getNextUploadTime adds uploadDelay to, so it is written even
            // if nothing is sent below.
            synchronized(storage) { storage.putLong("last_upload_try_time", currentTimeMillis) }
            val uploadedBefore = hasUploadedBefore(context)
            SmpLog.info("e", "initial upload : " + !uploadedBefore)
            // With no earlier upload the initial sync is used; otherwise the update sync is used.
            // Both are driven only through the DataSyncBase members below.
            val dataSync: DataSyncBase = if (!uploadedBefore) {
                InitialDataSync(context)
            } else {
                UpdateDataSync(context)
            }
            // When the sync is not ready, nothing else happens and only the finally block runs.
            if (dataSync.isReady) {
                val dbContext = dataSync.context
                val buildDb = MarketingDatabase.open(dbContext)
                // request ends up null on every build failure, and each such path first reports a
                // status code through reportStatus.
                val request: UploadRequest? = if (buildDb == null) {
                    SmpLog.warn("d", "build request fail. dbHandler null")
                    dataSync.reportStatus("SMP_0401", "Internal error")
                    null
                } else {
                    try {
                        val appId = dataSync.instanceId
                        // The value named smpId is read from baseUrl and, like appId, must be
                        // non-empty for the build to go on.
                        val smpId = dataSync.baseUrl
                        val basicInfo = dataSync.buildBasicData()
                        // These checks run after buildBasicData. Each throws
                        // BuildClientsException, which the catch below turns into a reported
                        // status and a null request.
                        if (dbContext == null) {
                            SmpLog.warn("c", "create builder fail. context null")
                            throw BuildClientsException("SMP_0401", "Internal error")
                        }
                        if (TextUtils.isEmpty(appId)) {
                            SmpLog.warn("c", "create builder fail. appId null")
                            throw BuildClientsException("SMP_0401", "Internal error")
                        }
                        if (TextUtils.isEmpty(smpId)) {
                            SmpLog.warn("c", "create builder fail. smpId null")
                            throw BuildClientsException("SMP_0401", "Internal error")
                        }
                        // Filters, referrer keys, app starts, sessions and feedbacks are all read
                        // from the same open database before it is closed.
                        val appFilters = dataSync.buildAppFilters(buildDb)
                        val appReferrers = buildDb.getAppReferrerKeys()
                        val appStarts = buildDb.getAppStarts()
                        val sessions = buildDb.getSessions()
                        val marketingData = DataSyncBase.feedbacksToJson(buildDb)
                        // A device registered for testing under a name sends that name as its test
                        // data.
                        val testData = if (TextUtils.isEmpty(DeviceNameHolder.deviceName)) null else JSONObject().put("name", DeviceNameHolder.deviceName)
                        UploadRequest(
                            dbContext, appId, smpId, basicInfo, appFilters, appReferrers,
                            appStarts, sessions, marketingData, testData
                        ).also {
                            // The server's config "contentsType" says whether the body is sent gzipped.
                            it.enabled = "gzip".equals(dataSync.prefs.getString("contentsType", ""), ignoreCase = true)
                        }
                    } catch (e: JSONException) {
                        SmpLog.warn("d", "build request fail. JSONError : " + e.toString())
                        dataSync.reportStatus("SMP_0401", "Internal error")
                        null
                    } catch (e: BuildClientsException) {
                        SmpLog.warn("d", "build request fail. " + e.code)
                        dataSync.reportStatus(e.code, e.message)
                        null
                    } finally {
                        // Closes the database whether the build returned or threw; exceptions not
                        // caught here still pass through the outer finally, which resets
                        // isUploading.
                        buildDb.close()
                    }
                }
                if (request == null) {
                    SmpLog.error("d", "request fail. fail to build request")
                } else {
                    // Compare the new request data with what was uploaded last time
                    val cipherStorage = PushStorage.getInstance(request.context)
                    // "prev_basic" defaults to an empty string, so a first comparison after it was
                    // removed counts as a change unless the stripped new basic info is empty too.
                    val string = synchronized(cipherStorage) { cipherStorage.getString("prev_basic", "") }
                    // Both sides go through stripSensitiveFields, so fields it removes can never
                    // register as a change.
                    val basicStripped = request.stripSensitiveFields(request.basicInfo.toString())
                    val prevBasicStripped = request.stripSensitiveFields(string)
                    // The checks form a chain: each later one runs only while nothing has been
                    // found changed yet.
                    var basicChanged = basicStripped != prevBasicStripped
                    if (!basicChanged) {
                        val prevAppFilters = synchronized(cipherStorage) { cipherStorage.getString("prev_appfilters", "") }
                        val appFiltersValue = if (request.appFilter.length() == 0) "" else request.appFilter.toString()
                        // A missing value, "[]" and "{}" all normalize to "". For example, a
                        // stored "[]" and a current filter of length 0 both become "", so no
                        // change is seen.
                        val validatedPrevAppFilters = if (prevAppFilters.isNullOrEmpty()) "" else if (prevAppFilters == "[]" || prevAppFilters == "{}") "" else prevAppFilters
                        basicChanged = appFiltersValue != validatedPrevAppFilters
                    }
                    if (!basicChanged) {
                        val referrerKeys = synchronized(cipherStorage) { cipherStorage.getString("prev_app_referrer_keys", "") }
                        // Referrer keys are normalized the same way, with a null or empty current
                        // array counting as "".
                        val referrerValue = if (isEmptyArray(request.appReferrer)) "" else request.appReferrer.toString()
                        val validatedReferrerKeys = if (referrerKeys.isNullOrEmpty()) "" else if (referrerKeys == "[]" || referrerKeys == "{}") "" else referrerKeys
                        basicChanged = referrerValue != validatedReferrerKeys
                    }
                    if (!basicChanged) {
                        // Any pending app start or session row counts as a change, whatever was
                        // stored before.
                        basicChanged = !isEmptyArray(request.appStart) || !isEmptyArray(request.session)
                    }
                    if (!basicChanged) {
                        basicChanged = !isEmptyArray(request.marketingData)
                    }
                    val shouldUpload:Boolean
                    if (basicChanged) {
                        SmpLog.debug("d", "UPLOAD_CLIENTS available : data changed")
                        shouldUpload = true
                    } else {
                        // The default comes first and the key second. With no completed upload
                        // stored, lastUploadTime is 0, so the period end lies long in the past and
                        // the upload goes ahead.
                        val lastUploadTime = synchronized(dataSync.prefs) { dataSync.prefs.getLong(0L, "last_upload_complete_time") }
                        val activePeriod = synchronized(dataSync.prefs) { dataSync.prefs.getLong(10080L, "activePeriod") }
                        val minuteMillis = TimeConstants.MINUTE_IN_MILLIS
                        val currentTime = System.currentTimeMillis()
                        // activePeriod is in minutes. For example, with the default 10080 and a
                        // last completion at T, an unchanged request is sent only after T + 10080
                        // × MINUTE_IN_MILLIS.
                        val activePeriodEnd = lastUploadTime + activePeriod * minuteMillis
                        val shouldUploadDueToPeriod = currentTime > activePeriodEnd
                        if (shouldUploadDueToPeriod) {
                            SmpLog.debug("d", "UPLOAD_CLIENTS available : active period")
                            shouldUpload = true
                        } else if (request.testData == null) {
                            SmpLog.debug("d", "data not changed. next active period will be after ${(activePeriodEnd - System.currentTimeMillis()) / minuteMillis} minutes")
                            shouldUpload = false
                        } else {
                            SmpLog.debug("d", "UPLOAD_CLIENTS available : test device")
                            shouldUpload = true
                        }
                    }
                    if (shouldUpload) {
                        // The SPP package notifies its provider and refreshes the app filters first
                        val updateSppSuccess = if (DeviceUtils.isSppPackage(dataSync.context)) {
                            val sppUri = Uri.parse("content://com.sec.spp.smpc.provider/appclientinit")
                            val updateResult = try {
                                dataSync.context.contentResolver.update(sppUri, null, null, null)
                            } catch (e: Exception) {
                                ExceptionLogger.logException(e, StringBuilder("updateToSps error. "), "d")
                                0
                            }
                            if (updateResult == 1) {
                                val dbHandler = MarketingDatabase.open(dataSync.context)
                                if (dbHandler != null) {
                                    try {
                                        request.appFilter = dataSync.buildAppFilters(dbHandler)
                                        true
                                    } catch (e: JSONException) {
                                        SmpLog.warn("d", "notifyInitAndUpdateAppFilterForSps JSON error. " + e.toString())
                                        dataSync.reportStatus("SMP_0401", "Internal error")
                                        false
                                    } catch (e: BuildClientsException) {
                                        SmpLog.warn("d", "notifyInitAndUpdateAppFilterForSps fail. update app filters error")
                                        dataSync.reportStatus(e.code, e.message)
                                        false
                                    } finally {
                                        dbHandler.close()
                                    }
                                } else {
                                    SmpLog.warn("d", "notifyInitAndUpdateAppFilterForSps fail. db null")
                                    dataSync.reportStatus("SMP_0401", "Internal error")
                                    false
                                }
                            } else {
                                SmpLog.warn("d", "notifyInitAndUpdateAppFilterForSps. notify fail")
                                dataSync.reportStatus("SMP_0401", "Internal error")
                                false
                            }
                        } else true
                        if (updateSppSuccess) {
                            // On success the response body goes to sendPayload; otherwise the
                            // status code and body go to onError.
                            val result = SmpRequestHelper.sendRequest(dataSync.context, request, 30)
                            if (result.success) {
                                dataSync.sendPayload(request, result.responseBody)
                            } else {
                                dataSync.onError(result.statusCode, result.responseBody)
                            }
                        }
                    }
                }
            }
            } finally {
                // Runs on every exit after the flag was set, including returns, skipped sends and
                // thrown exceptions.
                isUploading = false
            }
        }

        /**
         * A null array and an empty array are treated alike.
         */
        private fun isEmptyArray(array: JSONArray?): Boolean = array == null || array.length() == 0

        @JvmStatic
        fun requestUpload(context: Context, checkDuplication: Boolean) {
            if (DeviceUtils.isForceActivationMode()) {
                SmpLog.debug("e", "do not proceed upload clients request. spp force activation mode")
            } else if (checkDuplication && isUploading) {
                SmpLog.debug("e", "do not proceed upload clients request. isClientsUploading : true")
            } else {
                TaskScheduler.cancel(context, CommonTask(CommonAction.UPLOAD_CLIENTS, null))
                TaskScheduler.enqueue(context, CommonTask(CommonAction.UPLOAD_CLIENTS, null))
                val storage = PushStorage.getInstance(context)
                val currentTimeMillis = System.currentTimeMillis()
                synchronized(storage) { storage.putLong("last_upload_try_time", currentTimeMillis) }
            }
        }

        // True once a first upload happened; the SPP package also needs a generated random smp id
        @JvmStatic
        fun hasUploadedBefore(context: Context): Boolean {
            val storage = PushStorage.getInstance(context)
            // A first upload time that is zero or negative counts as never uploaded.
            if (storage.getFirstUploadTime() <= 0L) {
                return false
            }
            if (DeviceUtils.isSppPackage(context)) {
                // For the SPP package, an upload without the random smp id flag still returns
                // false, so uploadClients takes the initial sync path again.
                return synchronized(storage) { storage.getBoolean("random_smpid_generated") }
            }
            return true
        }

        @JvmStatic
        @Throws(DBException::class)
        fun openDatabase(context: Context, methodName: String): MarketingDatabase {
            val dbHandler = MarketingDatabase.open(context)
            if (dbHandler == null) {
                SmpLog.error("e", "$methodName error. db null")
                throw DBException("database open failed")
            }
            return dbHandler
        }

        @JvmStatic
        @Throws(DBException::class)
        fun setAppFilterData(context: Context, dbHandler: MarketingDatabase, key: String, value: String?) {
            if (TextUtils.isEmpty(value)) {
                SmpLog.debug("e", "setAppFilterData. value is empty. change to clear appFilter : $key")
                val clearDb = openDatabase(context, "clearAppFilterData")
                try {
                    if (!clearDb.removeAppFilter(key)) {
                        throw DBException()
                    }
                } finally {
                    clearDb.close()
                }
            } else if (!dbHandler.setAppFilter(key, value)) {
                throw DBException()
            }
        }

        @JvmStatic
        fun getNextUploadTime(context: Context): Long {
            val storage = PushStorage.getInstance(context)
            val lastUploadTryTime = synchronized(storage) { storage.getLong(0L, "last_upload_try_time") }
            val uploadDelay = if (TextUtils.isEmpty(DeviceNameHolder.deviceName)) {
                synchronized(storage) { storage.getLong(60L, "uploadDelay") }
            } else 60L
            return lastUploadTryTime + uploadDelay * TimeConstants.MINUTE_IN_MILLIS
        }

        @JvmStatic
        fun scheduleUpload(context: Context, triggerTime: Long) {
            // triggerTime is an absolute epoch-millisecond time, as built by the callers in this
            // class.
            TaskScheduler.schedule(context, CommonTask(CommonAction.UPLOAD_CLIENTS, null), triggerTime, 1)
        }

        /**
         * Resets the upload fail count. When the next upload time has already passed, it schedules
         * at a random delay within the marketing dispersion range; otherwise it schedules exactly
         * at that time.
         */
        @JvmStatic
        fun scheduleFeedback(context: Context, appId: String?) {
            PushStorage.getInstance(context).setUploadFailCount(0)
            val nextUploadTime = getNextUploadTime(context)
            if (System.currentTimeMillis() >= nextUploadTime) {
                var minMinutes = 1
                var maxMinutes: Int
                try {
                    // If this lookup throws, maxMinutes becomes 10 and minMinutes keeps 1, its
                    // starting value.
                    val feedbackDelay = MarketingManager.getMarketing(context, appId)
                    minMinutes = feedbackDelay.feedbackDispersionMin
                    maxMinutes = feedbackDelay.feedbackDispersionMax
                } catch (e: Exception) {
                    SmpLog.error("e", e.toString())
                    maxMinutes = 10
                }
                // The range includes both ends: with min 1 and max 10, nextInt(10) gives 0–9, so
                // 1–10 minutes. nextInt throws when max is below min, because its bound is then
                // zero or negative.
                val randomMinutes = Random().nextInt(maxMinutes - minMinutes + 1) + minMinutes
                SmpLog.debug("e", "Feedback dispersion - min: $randomMinutes")
                scheduleUpload(context, System.currentTimeMillis() + randomMinutes * TimeConstants.MINUTE_IN_MILLIS)
            } else {
                scheduleUpload(context, nextUploadTime)
            }
        }

        @JvmStatic
        fun putAppFilterList(receiver: SemanticsPropertyReceiver, value: String) {
            receiver.contentDescription = value
        }

        @JvmStatic
        fun deactivate(context: Context) {
            val storage = PushStorage.getInstance(context)
            synchronized(storage) {
                storage.remove("smpid")
                storage.remove("webid")
                storage.remove("aid")
                storage.remove("pid")
                storage.remove("ptype")
                storage.remove("ptype_cache")
                storage.remove("uid")
                storage.remove("optin")
                storage.remove("optintime")
                storage.remove("smp_first_upload_time")
                storage.remove("last_upload_try_time")
                storage.remove("last_upload_complete_time")
                storage.remove("init_complete_time_for_spp_force_activation_feature")
                storage.remove("last_ack_complete_time")
                storage.remove("confVersion")
                storage.remove("uploadDelay")
                storage.remove("activePeriod")
                storage.remove("tracking")
                storage.remove("ackPeriod")
                storage.remove("spp_app_id")
                storage.remove("user_opt_in_option")
                storage.remove("debug")
                storage.remove("push_mode")
                storage.remove("noti_sound_uri")
                storage.remove("noti_sound_enabled")
                storage.remove("noti_vibrate_pattern")
                storage.remove("noti_vibrate_enabled")
                storage.remove("noti_color")
                storage.remove("chan_")
                storage.remove("noti_group")
                storage.remove("upload_fail_count")
                storage.remove("prev_basic")
                storage.remove("prev_appfilters")
                storage.remove("random_smpid_generated")
                storage.remove("next_push_type")
                storage.remove("prev_app_referrer_keys")
            }
            val dbHandler = MarketingDatabase.open(context)
            if (dbHandler == null) {
                SmpLog.error("e", "deactivate. fail to delete db. dbHandler is null")
                return
            }
            // All tables are cleared while holding the handler's lock, and the handler is closed
            // afterwards.
            synchronized(dbHandler) {
                dbHandler.clearMarketings()
                dbHandler.clearFeedbacks()
                dbHandler.clearAcks()
                dbHandler.clearAppFilters()
                dbHandler.clearAppStarts()
                dbHandler.clearSessions()
                dbHandler.clearExternalFeedbacks()
                dbHandler.clearAppReferrers()
            }
            dbHandler.close()
        }
    }
}
