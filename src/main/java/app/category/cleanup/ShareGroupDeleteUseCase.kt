/*
 * Starts cleanup for one shared category by asking the repository for that space's reminders with
 * the LOCAL_GROUP_SHARE request type. It hands a ShareSpaceDeleteCallback and a
 * DeleteOldCategoriesCallback to the repository call.
 */
package app.category.cleanup

import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.SetRequestCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import repository.ReminderRepository
import java.util.Collections

class ShareGroupDeleteUseCase(val repository: ListenerMarker) {
    /**
     * The category must be non-null and the repository must be a ReminderRepository; otherwise the
     * null assertion or the cast throws before any request is made.
     */
    fun deleteGroupShare(spaceCategory: SpaceCategory?) {
        val type = RequestType.LOCAL_GROUP_SHARE
        val spaceDeleteCallback: SetRequestCallback = ShareSpaceDeleteCallback()
        val deleteCallback = DeleteOldCategoriesCallback()
        (repository as ReminderRepository).fetchSpaceReminders(
            Collections.singletonList(
                spaceCategory!!.spaceId
            ), type, spaceDeleteCallback, deleteCallback
        )
    }
}
