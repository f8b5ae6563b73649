/*
 * Wraps one service call as a function. It casts the untyped argument to GroupShareService and
 * runs doConnectSessionResults with the stored request ID and extras.
 */
package app.groupshare

import android.os.Bundle
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
class GroupServiceInvoker(
    private val requestId: Int,
    private val extras: Bundle?
) : Function1<Any?, Any> {

    override fun invoke(service: Any?): Any {
        (service as GroupShareService).doConnectSessionResults(this.requestId, this.extras)
        return Unit
    }
}
