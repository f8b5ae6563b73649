/*
 * Turns a cloud error's result code and message into a SyncFailReason. getSyncFailReason logs the
 * pair, then asks the private checkers in a fixed order: token, custom, network, GDPR, old
 * timestamp and storage. It returns the first non-null answer. Each checker returns null for codes
 * it does not own, and the chain ends in ETC, so the public lookup never yields null even though
 * its type allows it.
 */
package com.samsung.android.app.reminder.data.sync.util

import com.samsung.android.app.reminder.data.sync.model.SyncFailReason
import com.samsung.android.app.reminder.data.sync.util.SCloudConstants.SYNC_CUSTOM_EXCEPTION_CODE
import com.samsung.android.app.reminder.data.sync.util.SCloudConstants.SYNC_CUSTOM_EXCEPTION_NETWORK_CHANGED
import com.samsung.android.app.reminder.data.sync.util.SCloudConstants.SYNC_CUSTOM_EXCEPTION_NETWORK_DISCONNECTED
import com.samsung.android.app.reminder.data.sync.util.SCloudConstants.SYNC_CUSTOM_EXCEPTION_NETWORK_WIFI_DISCONNECTED
import com.samsung.android.app.reminder.data.sync.util.SCloudConstants.SYNC_CUSTOM_EXCEPTION_STOP_REQUESTED
import com.samsung.scsp.framework.core.ScspException
import app.log2.Logger2
import androidx.annotation.VisibleForTesting as TestVisibleAnnotation

object SCloudExceptionUtils {
    const val TAG = "SCloudExceptionUtils"

    @JvmStatic
    @TestVisibleAnnotation
    private fun checkCustomError(rCode: Int, message: String?): SyncFailReason? {
        // Only the stop request is decided here; network messages under the same code return null
        // so that checkNetworkError, which runs next in the chain, can match them.
        if (rCode == SYNC_CUSTOM_EXCEPTION_CODE) {
            when (message) {
                SYNC_CUSTOM_EXCEPTION_STOP_REQUESTED -> return SyncFailReason.USER_STOP_REQUEST
            }
        }
        return null
    }

    @JvmStatic
    @TestVisibleAnnotation
    private fun checkGDPRError(rCode: Int): SyncFailReason? {
        return when (rCode) {
            101901,
            101902,
            101903 ->
                SyncFailReason.GDPR_BLOCK

            40300003,
            40300004,
            40300005 ->
                SyncFailReason.GDPR_BLOCK

            403101901,
            403101902,
            403101903 ->
                SyncFailReason.GDPR_BLOCK

            else -> null
        }
    }

    @JvmStatic
    @TestVisibleAnnotation
    private fun checkNetworkError(rCode: Int, message: String?): SyncFailReason? {
        // 60000004 and 80800000 need no message, while the custom code is resolved by its message
        // alone and any other message falls through as null.
        return when (rCode) {
            60000004,
            80800000 ->
                SyncFailReason.NETWORK_ERROR

            SYNC_CUSTOM_EXCEPTION_CODE -> {
                when (message) {
                    SYNC_CUSTOM_EXCEPTION_NETWORK_DISCONNECTED -> SyncFailReason.NETWORK_DISCONNECTED
                    SYNC_CUSTOM_EXCEPTION_NETWORK_WIFI_DISCONNECTED -> SyncFailReason.NO_WIFI_NETWORK
                    SYNC_CUSTOM_EXCEPTION_NETWORK_CHANGED -> SyncFailReason.NETWORK_CHANGE
                    else -> null
                }
            }

            else -> null
        }
    }

    @JvmStatic
    @TestVisibleAnnotation
    private fun checkStorageError(rCode: Int): SyncFailReason? {
        // The three groups share no code, so branch order within this when does not change the
        // result.
        return when (rCode) {
            20003,
            4009001,
            400020003,
            400364106,
            404009001 ->
                SyncFailReason.SERVER_STORAGE_FULL

            109503,
            507000507,
            999000051 ->
                SyncFailReason.SERVER_STORAGE_NOT_ENOUGH

            400108601 ->
                SyncFailReason.FILE_IS_TOO_LARGE

            else -> null
        }
    }

    @JvmStatic
    @TestVisibleAnnotation
    private fun checkTokenError(rCode: Int): SyncFailReason? {
        return when (rCode) {
            // Auth error
            40001001 ->
                SyncFailReason.REGISTRATION_REQUIRED

            40100001 ->
                SyncFailReason.BAD_SA_TOKEN

            40100002 ->
                SyncFailReason.BAD_SC_TOKEN

            else -> null
        }
    }

    @JvmStatic
    @TestVisibleAnnotation
    fun checkTooOldTimestampError(rCode: Int): SyncFailReason? {
        return when (rCode) {
            4001101,
            4009100 ->
                SyncFailReason.TOO_OLD_TIMESTAMP

            404001101,
            404009100 ->
                SyncFailReason.TOO_OLD_TIMESTAMP

            else -> null
        }
    }

    @JvmStatic
    @TestVisibleAnnotation
    fun getSyncFailReason(e: ScspException): SyncFailReason? {
        // Unpacks rcode and rmsg and defers to the two-argument overload, so both entry points
        // give the same result.
        return getSyncFailReason(e.rcode, e.rmsg)
    }

    @JvmStatic
    @TestVisibleAnnotation
    fun getSyncFailReason(rCode: Int, message: String?): SyncFailReason? {
        Logger2.logError(TAG, "rCode $rCode : $message")
        // Worked cases: rCode 999000010 with custom_exception_network_wifi_disconnected gets null
        // from checkCustomError, then NO_WIFI_NETWORK from checkNetworkError. The same code with
        // custom_exception_stop_requested stops at USER_STOP_REQUEST. rCode 12345 matches no
        // checker and yields ETC.
        return checkTokenError(rCode) ?: checkCustomError(rCode, message)
        ?: checkNetworkError(rCode, message) ?: checkGDPRError(rCode)
        ?: checkTooOldTimestampError(rCode) ?: checkStorageError(rCode)
        ?: SyncFailReason.ETC
    }
}
