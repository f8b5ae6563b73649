/*
 * Deletes one space id through the DAO's TrashSpaceDeleteCallback inside a blocking database call.
 * It uses the request type and cloud-trash flag given at construction.
 */
package app.alarm

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.room.dao.TrashSpaceDeleteCallback
import java.util.Optional
import java.util.function.Consumer

class SpaceDeleteConsumer(
    private val owner: ReminderRestoreTask,
    private val requestType: RequestType,
    private val forCloud: Boolean,
    private val itemSet: HashSet<Int>
) : Consumer<Any?> {

    override fun accept(o: Any?) {
        val spaceId = o as String
        val spaceCategoryDao = owner.reminderDao
        val requestType = this.requestType
        val result = Optional.ofNullable(
            performBlocking(spaceCategoryDao.database, false, true,
                TrashSpaceDeleteCallback(spaceCategoryDao, spaceId, requestType, forCloud)) as Int?
        )
        val alarmQueryFunction = AlarmQueryFunction(itemSet, 0)
        // A null result is skipped. Otherwise it goes to CallbackConsumer with AlarmQueryFunction
        // kind 0, whose code adds the Int to the shared itemSet.
        result.ifPresent(CallbackConsumer(alarmQueryFunction, 0))
    }
}
