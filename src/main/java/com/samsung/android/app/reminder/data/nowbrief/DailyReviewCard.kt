package com.samsung.android.app.reminder.data.nowbrief

import app.log2.Logger2
import com.samsung.android.app.reminder.data.nowbrief.utils.AppSearchUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.sdk.aisuggestion.schema.reminder.DailyReminderReviewDataDocument
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import repository.ReminderRepository

/**
 * The daily reminder review card that Now Brief shows in the evening window: one AppSearch
 * document of DailyReminderReviewDataDocument listing the active reminders.
 */
object DailyReviewCard {
    private const val TAG = "DailyReviewCard"

    private const val NAMESPACE = "reminder"

    private const val CARD_ID = "daily_reminder_review"

    /** Active reminders, as the widget lists load them. */
    private const val LIST_TYPE_ACTIVE = 1

    /**
     * Reloads the active reminders and publishes them as the card; a failed lookup removes the
     * card (SuspendUpdateFailureCallback), an empty list too.
     */
    @JvmStatic
    fun updateCard() {
        Logger2.logInfo(TAG, "[updateCard]")
        val repository = RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository?
        if (repository == null) {
            Logger2.logWarn(TAG, "[updateCard] no repository")
            return
        }
        repository.getRemindersForList(ReminderListCallback { list ->
            val uuids = list.filterIsInstance<Reminder>().map { it.uuid }
            if (uuids.isEmpty()) {
                removeCard()
                return@ReminderListCallback
            }
            val document = DailyReminderReviewDataDocument(NAMESPACE, null, null, null, uuids)
            document.id = CARD_ID
            document.creationTimestampMillis = System.currentTimeMillis()
            CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> Logger2.logError(TAG, "[updateCard] insert failed: $e") }) {
                AppSearchUtils.insert(document)
            }
        }, SuspendUpdateFailureCallback(), LIST_TYPE_ACTIVE, null)
    }

    /** Removes the review documents this app published. */
    @JvmStatic
    fun removeCard() {
        Logger2.logInfo(TAG, "[removeCard]")
        AppSearchUtils.delete(AppSearchUtils.reminderDocumentClasses)
    }

    /** After the reminder data is wiped no card may keep showing the old reminders. */
    @JvmStatic
    fun clear() {
        removeCard()
    }
}
