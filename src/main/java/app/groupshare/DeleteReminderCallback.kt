/*
 * Counts down outstanding deletion requests as each batch reports success, and sends the service's
 * result message with code 8 once the count reaches zero.
 */
package app.groupshare

import android.os.Bundle
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import app.log2.AppLogger

class DeleteReminderCallback(
    val service: GroupShareService,
    val requestId: Int,
    val extras: Bundle?
) : ListSuccessCallback {

    override fun onSuccess(uuidList: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val uuidList = uuidList as List<String>
        // The decrement and the read run inside one block locked on this class, so among these
        // callbacks each decrement is paired with the count it produced; getCount reports 1 while
        // needAddCount is positive, which holds the result back.
        val isLast = synchronized(DeleteReminderCallback::class.java) {
            RequestCounter.decrementCount()
            RequestCounter.getCount() == 0
        }
        AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_DELETION deleteReminders onSuccess! uuidList.size():" + uuidList.size)
        if (isLast) {
            service.sendResultMessage(8, requestId, extras)
        }
    }

}
