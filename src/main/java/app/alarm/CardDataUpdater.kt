/*
 * Merges an incoming CardData into an existing one and collects the data4 values that need later
 * handling in pendingData4. With no existing card, any non-empty incoming data4 is recorded, and
 * the reminder's card rows are deleted through one of two DAO calls chosen by request type.
 * Otherwise, graph ids may be copied onto the existing card, or a data4 that differs is recorded.
 */
package app.alarm

import android.content.Context
import android.text.TextUtils
import app.executor.OperationContext
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.room.dao.AlarmDao
import com.samsung.android.app.reminder.room.dao.CardDataDao
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore
import java.util.Arrays
import java.util.HashSet

class CardDataUpdater(
    val placeCleaner: EventManager, operationContext: OperationContext,
    val context: Context, val eventDao: AlarmDao,
    val cardDataDao: CardDataDao, val reminderDao: ReminderDaoBase, val locationDao: SyncDirtyFieldStore
) : UseCase(operationContext) {
    /**
     * Only updateCardData adds to this set, and a repeated data4 is stored once.
     */
    val pendingData4: HashSet<String> = HashSet()

    fun updateCardData(existing: CardData?, incoming: CardData, requestType: RequestType) {
        if (existing == null) {
            if (!TextUtils.isEmpty(incoming.data4)) pendingData4.add(incoming.data4!!)
            // Only GRAPH requests use deleteCardDataForReminder; every other request type goes to
            // deleteLinkedCardData. Both get a one-element list holding the incoming reminder
            // uuid.
            if (requestType == RequestType.GRAPH)
                cardDataDao.deleteCardDataForReminder(Arrays.asList(incoming.reminderUuid))
            else cardDataDao.deleteLinkedCardData(Arrays.asList(incoming.reminderUuid))
            return
        }
        // The existing card takes over the graph ids when it has none of its own
        if (TextUtils.isEmpty(existing.graphExternalId) && TextUtils.isEmpty(existing.graphLinkedResourceId)
            && !TextUtils.isEmpty(incoming.graphExternalId) && !TextUtils.isEmpty(incoming.graphLinkedResourceId)) {
            existing.graphExternalId = incoming.graphExternalId
            existing.graphLinkedResourceId = incoming.graphLinkedResourceId
            // Returning here skips the data4 check, so a card that takes over graph ids never
            // records its data4 in the same call.
            return
        }
        if (TextUtils.isEmpty(incoming.data4)) return
        // The comparison ignores case, so "ABC" against "abc" records nothing. A null existing
        // data4 never equals a non-empty one, so the incoming value is recorded.
        if (!incoming.data4.equals(existing.data4, ignoreCase = true)) pendingData4.add(incoming.data4!!)
    }

}
