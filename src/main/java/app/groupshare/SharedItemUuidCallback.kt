/*
 * Takes the list returned by the repository's uuid lookup, logs its size, and asks the same
 * repository to update those reminders as a GROUP_SHARE request. The list is copied into a
 * HashSet, so duplicate ids collapse to one. DeleteReminderCallback and
 * DeleteRemindersFailedCallback carry the service, request code and Bundle onward. repository is
 * typed as ListenerMarker but is cast to ReminderRepository here, so any other implementation
 * throws.
 */
package app.groupshare

import android.os.Bundle
import app.log2.Logger2
import repository.ReminderRepository
import com.samsung.android.app.reminder.data.groupshare.GroupShareService
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ListSuccessCallback
import com.samsung.android.app.reminder.model.repository.ListenerMarker

class SharedItemUuidCallback(
    val repository: ListenerMarker,
    val service: GroupShareService,
    val requestCode: Int,
    val data: Bundle
) : ListSuccessCallback {

  override fun onSuccess(itemId: List<*>?) {
      @Suppress("UNCHECKED_CAST")
      val itemId = itemId as List<String>
    Logger2.logDebug("Group-GroupShareService", "MSG_REQUEST_SHARED_ITEM_DELETION getUuidsBySharedItemIds onSuccess! updatedUuidList.size():${itemId.size}")
    (repository as ReminderRepository).updateRemindersOfType(
        HashSet(itemId),
        RequestType.GROUP_SHARE,
        DeleteReminderCallback(service, requestCode, data),
        DeleteRemindersFailedCallback(service, requestCode, data),
        true
    )
  }
}
