/*
 * Watches the mobile service session and, only when status -1 arrives while a session exists,
 * forwards the change to GroupShareHelper's groupInfo and reconnects; other statuses are just
 * logged. As a throwable supplier it returns PushConsumer.f().
 */
package com.samsung.android.app.reminder.base.groupshare

import app.log2.AppLogger
import com.samsung.android.sdk.mobileservice.SeMobileServiceSession
import com.samsung.scsp.common.PushConsumer
import com.samsung.scsp.error.FaultBarrier

class SessionConnectionListener : SeMobileServiceSession.ServiceConnectionListener, FaultBarrier.ThrowableSupplier<Any?> {

    override fun onChanged(status: Int, message: String?) {
        AppLogger.logDebug(GroupShareHelper.TAG, "connectSession : onChanged status:$status")
        if (GroupShareHelper.session != null && status == -1) {
            GroupShareHelper.groupInfo?.onChanged(status, message)
            GroupShareHelper.session!!.reconnect()
        }
    }

    override fun get(): Any? {
        return PushConsumer.f()
    }
}
