/*
 * Stops the group share service it is applied to with a fixed end message.
 */
package app.groupshare

import com.samsung.android.app.reminder.data.groupshare.GroupShareService

class UpdateSpaceCategoryAction : Function1<GroupShareService, Unit> {
    override fun invoke(service: GroupShareService) {
        (service as GroupShareService).stopWithMessage("MSG_UPDATE_SPACE_CATEGORY end!")
    }
}
