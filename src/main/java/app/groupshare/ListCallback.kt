/*
 * Takes the space category list from the repository, passes each element in order to a
 * SpaceCategoryConsumer bound to the service, and then stops the service.
 */
package app.groupshare

import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import app.log2.AppLogger

class ListCallback(
    private val service: GroupShareService
) : ItemListCallback {
    override fun onSuccess(list: List<*>) {
        AppLogger.logDebug("Group-GroupShareService", "MSG_REQUEST_SPACE_LIST updateSpaceCategories " + list.size + " categories should be changed")
        (list as List<SpaceCategory>).forEach(SpaceCategoryConsumer(service))
        // Reached only after the loop ends, so a consumer that throws leaves the service running.
        service.stopWithMessage("MSG_REQUEST_SPACE_LIST updateSpaceCategories END!")
    }
}
