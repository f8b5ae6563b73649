/*
 * For each reminder the callback delivers, logs its uuid, builds a card bundle from that reminder
 * and pushes the bundle to the card content manager, logging any failure instead of passing it on.
 */
package com.samsung.android.app.reminder.data.provider

import android.content.Context
import card.CardBundle
import card.CardContentManager
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.Reminder
import moneta.parcel.ErrorLogger
import app.util4.ExceptionLog

internal class ReminderCardUpdater(
    private val cardHelper: CardContentManager,
    private val context: Context,
    provider: ReminderCardProvider,
) : ReminderCallback {

    override fun onReminder(reminder: Reminder) {
        ErrorLogger.log(
            "getRemindersForCard: ",
            reminder.uuid,
            "ReminderCardProvider",
        )

        // Any Exception from building or pushing the card is logged here and never reaches the
        // caller of onReminder.
        try {
            val cardBundle: CardBundle = ReminderCardProvider.buildCardBundle(context, reminder)
            CardContentManager.updateCard(context, cardBundle)
        } catch (t: Exception) {
            ExceptionLog.logException(t, "updateReminderCard - getRemindersForCard ", "ReminderCardProvider")
        }
    }
}
