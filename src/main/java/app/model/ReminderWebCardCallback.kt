/*
 * Links web card loading for one reminder to the repository. refresh restarts sync for the
 * reminder's space without forcing; onCardLoaded passes the loaded card, a success callback and a
 * sync action to the local data source, then updates widgets when a card was loaded.
 */
package app.model

import repository.ReminderRepository

import android.content.Context
import app.space.sync.ReminderLocalDataSource
import com.samsung.android.app.reminder.base.webcard.WebCardCallback
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import widget.WidgetUpdater

class ReminderWebCardCallback(
    val store: ReminderRepository,
    val reminder: Reminder,
    val requestType: RequestType,
    val forceRefresh: Boolean,
    val context: Context
) : WebCardCallback {

    override fun refresh() {
        val spaceId = reminder.spaceId
        store.requestStartSync(requestType, spaceId, false)
    }

    override fun onCardLoaded(data: CardData?) {
        val uuid = reminder.uuid
        val spaceId = reminder.spaceId
        // Read from the reminder before the save, telling the data source whether it had no card
        // yet.
        val isEmptyCard = reminder.cardData == null

        (store.dataSource as ReminderLocalDataSource).saveWebCardData(
            uuid,
            data,
            requestType,
            SyncSuccessCallback(uuid, store, requestType, spaceId, forceRefresh),
            ActionCallback {
                store.requestStartSync(requestType, spaceId, forceRefresh)
            },
            isEmptyCard
        )

        // A null card is still handed to the save call, but widgets are left alone.
        if (data != null) {
            WidgetUpdater.updateAllWidgets(context)
        }
    }
}
