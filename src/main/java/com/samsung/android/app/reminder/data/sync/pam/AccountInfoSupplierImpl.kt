/*
 * Supplies the SCSP framework with the app id and with the Samsung account's access token and user
 * id, read through SamsungAccountHelper with the stored context. onUnauthorized is the callback
 * for a rejected token.
 */
package com.samsung.android.app.reminder.data.sync.pam

import app.log2.Logger2

import android.content.Context

import com.samsung.scsp.framework.core.identity.AccountInfoSupplier

import app.cloudsync.SamsungAccountHelper

class AccountInfoSupplierImpl(val context: Context) : AccountInfoSupplier {
    override fun getAppId(): String {
        Logger2.logInfo(TAG, "getAppId")
        return "YOUR_APP_ID"
    }

    /**
     * Each call goes to SamsungAccountHelper; this class keeps no copy of the token.
     */
    override fun getAccessToken(): String {
        return SamsungAccountHelper.getAccessToken(context)
    }

    override fun getUserId(): String {
        return SamsungAccountHelper.getUserId(context)
    }

    override fun onUnauthorized() {
        Logger2.logInfo(TAG, "onUnauthorized")
        // Drop the cached token, then request it again
        SamsungAccountHelper.expiredAccessToken = SamsungAccountHelper.accessToken
        SamsungAccountHelper.getAccessToken(context)
    }

    companion object {
        private const val TAG = "Sync-AccountInfoSupplierImpl"
    }
}
