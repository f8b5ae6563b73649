/*
 * Moves each invalid reminder it is handed into the local group and local space. A copy with the
 * new category is built first. The original uuid is then synced as a LOCAL request, and only after
 * that is the copy processed. The int index is used only in the log line.
 */
package app.space.sync

import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.Reminder
import app.log2.Logger2
import java.util.Collections
import java.util.function.ObjIntConsumer

class InvalidReminderConsumer(@JvmField val localDataSource: ReminderLocalDataSource) :
    ObjIntConsumer<Reminder> {
    override fun accept(invalidReminder: Reminder, index: Int) {
        Logger2.logDebug(
            "ReminderLocalDataSource",
            "invalidReminder $index ${invalidReminder.uuid}"
        )
        val copy = ReminderCopyUtils.changeCategoryReminderWithGroupShare(
            localDataSource.context, invalidReminder, 0,
            "LOCAL_GROUP", "LOCAL_SPACE"
        )
        val uuids = Collections.singleton(invalidReminder.uuid)
        val requestType = RequestType.LOCAL
        localDataSource.operationFactory.sync(uuids, requestType, null, null, false, false, false)
        localDataSource.operationFactory.processReminder(copy, requestType, null, null, false)
    }
}
