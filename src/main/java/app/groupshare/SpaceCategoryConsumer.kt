/*
 * For each SpaceCategory it receives, asks the service's groupShareManager to update that space's
 * id and name with the fixed string "ReminderMemo", reporting through CallbackAdapter. A -1 return
 * stops the service. groupShareManager must be set before this runs, or the non-null assertion
 * throws.
 */
package app.groupshare

import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.type.SpaceCategory
import java.util.function.Consumer

class SpaceCategoryConsumer(val service: GroupShareService) : Consumer<SpaceCategory> {

  override fun accept(spaceCategory: SpaceCategory) {
    val category = spaceCategory
    val helper = service.groupShareManager!!

    val spaceId = category.spaceId
    val name = category.name
    val callbackAdapter = CallbackAdapter(service)

    val result = helper.requestSpaceUpdate(spaceId, name, "ReminderMemo", callbackAdapter)
    if (result == -1) {
      service.stopWithMessage("MSG_REQUEST_SPACE_LIST updateSpaceCategories failed to support api")
    }
  }
}
