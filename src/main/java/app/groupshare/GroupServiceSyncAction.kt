/*
 * Wraps one service reply as a function. It casts the untyped argument to GroupShareService and
 * sends result message 6 with the stored request ID and extras.
 */
package app.groupshare

import android.os.Bundle
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
class GroupServiceSyncAction(
    private val requestId: Int,
    private val extras: Bundle?
) : Function1<Any?, Any> {

    override fun invoke(service: Any?): Any {
        (service as GroupShareService).sendResultMessage(6, this.requestId, this.extras)
        return Unit
    }
}
