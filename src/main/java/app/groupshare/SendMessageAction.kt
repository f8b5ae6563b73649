/*
 * Sends result message 5 to the service it is applied to, passing msgType and the stored bundle
 * through.
 */
package app.groupshare

import android.os.Bundle
import com.samsung.android.app.reminder.data.groupshare.GroupShareService

class SendMessageAction(
    private val msgType: Int,
    private val bundle: Bundle?
) : Function1<GroupShareService, Unit> {
    override fun invoke(service: GroupShareService) {
        (service as GroupShareService).sendResultMessage(5, msgType, bundle)
    }
}
