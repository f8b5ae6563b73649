/*
 * Reports the device's push registration to the SCSP framework. It returns one PushInfo built from
 * the stored token when a token exists, and null otherwise. The stored push type picks the app id
 * and push-type label.
 */
package com.samsung.android.app.reminder.data.sync.pam

import android.content.Context
import android.text.TextUtils

import com.samsung.android.app.reminder.data.sync.push.PushDataPreference
import com.samsung.scsp.framework.core.identity.PushInfo
import com.samsung.scsp.framework.core.identity.PushInfoSupplier

class PushInfoSupplierImpl(val context: Context) : PushInfoSupplier {
    override fun getPushInfo(): Array<out PushInfo>? {
        val pushToken = PushDataPreference.getPushToken(context)
        val type = PushDataPreference.getPushType(context)
        // With no stored token nothing is reported, whatever the push type.
        return if (!TextUtils.isEmpty(pushToken)) {
            val appId: String?
            val pushType: String?
            if (type == "fcm") {
                appId = "YOUR_FCM_SENDER_ID"
                pushType = "SMPFCM"
            } else {
                appId = "YOUR_SPP_APP_ID"
                pushType = "SPP"
            }

            arrayOf(PushInfo(appId, pushType, pushToken))
        } else {
            null
        }

    }
}
