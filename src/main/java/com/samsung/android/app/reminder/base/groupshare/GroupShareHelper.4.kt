package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.social.share.ShareApi
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

object GroupShareHelper {
    const val TAG: String = "Group-GroupShareHelper"
    private var shareApi: ShareApi? = null

    /**
     * Suspends until the space list arrives through the callback; resumes with null when the API
     * is unset or the request returns -1.
     */
    suspend fun requestSpaceList(): Any? {
        return suspendCancellableCoroutine { cont ->
            if (shareApi == null) {
                AppLogger.logError(TAG, "requestSpaceList : mShareApi is null")
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
            AppLogger.logDebug(TAG, "requestSpaceList ")
            val callback = GroupShareCallback(cont)
            // The second null check covers shareApi turning null after the check above, since the
            // field is a mutable var; -1 then follows the same path as a refused request.
            val requestSpaceList = shareApi?.let {
                AppLogger.logDebug(TAG, "requestSpaceList")
                it.requestSpaceList(callback)
            } ?: run {
                AppLogger.logError(TAG, "requestSpaceList : mShareApi is null")
                -1
            }
            // A -1 return means no callback will ever resume the continuation, so it is resumed
            // here with null to keep the caller from hanging.
            if (requestSpaceList == -1) {
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
        }
    }

    /**
     * Same contract as requestSpaceList: null on a missing API or a -1 return, otherwise the
     * result delivered to SpaceResultCallback.
     */
    suspend fun requestSpaceUpdate(spaceId: String, title: String?): Any? {
        return suspendCancellableCoroutine { cont ->
            if (shareApi == null) {
                AppLogger.logError(TAG, "requestSpaceUpdate : mShareApi is null")
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
            AppLogger.logDebug(TAG, "requestSpaceUpdate")
            val callback = SpaceResultCallback(cont)
            val requestSpaceUpdate = shareApi?.requestSpaceUpdate(spaceId, title, "ReminderMemo", callback) ?: run {
                AppLogger.logError(TAG, "requestSpaceUpdate : mShareApi is null")
                -1
            }
            if (requestSpaceUpdate == -1) {
                cont.resume(null)
                return@suspendCancellableCoroutine
            }
        }
    }
}
