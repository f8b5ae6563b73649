/*
 * Carries every filter of a find-reminder request across an asynchronous list fetch. When the
 * fetch succeeds, it passes them back to FindReminderHandler.searchReminders along with the result
 * callback. The constructor keeps filters as nullable or primitive values, and onSuccess fills in
 * the nulls just before the call.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.model.repository.ItemListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import kotlin.jvm.internal.Ref

/**
 * resultRef is read inside onSuccess, so searchReminders gets the string it holds when the fetch
 * completes, not when the listener was built.
 */
class FindReminderListener internal constructor(
    private val handler: FindReminderHandler,
    private val context: Context,
    private val categoryId: String?,
    private val startTime: Long,
    private val endTime: Long,
    private val title: String?,
    private val repeatType: Int,
    private val repeatInterval: Int,
    private val occasion: Int?,
    private val bundle: Bundle,
    private val timeZoneId: String?,
    private val placeName: String?,
    private val placeId: String?,
    private val repeatCount: Int?,
    private val repeatUnit: Int?,
    private val repeatDays: Int?,
    private val remindTime: Long,
    private val weekdays: BooleanArray,
    private val snoozeTime: Long,
    private val dueTime: Long,
    private val resultRef: Ref.ObjectRef<String>,
    private val reminderName: String?,
    private val allDay: Boolean?,
    private val uuid: String?,
    private val callback: ReminderCallback
) : ItemListCallback {
    /**
     * timeZoneId is not passed straight through. It goes through resolveLocale with the original
     * bundle, so a null value becomes resolveLocale(bundle, "").
     */
    override fun onSuccess(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = list as List<Reminder?>?
        // An unset filter takes the default FindReminderHandler gives an absent parameter ("" for
        // strings, 0 for numbers, "none" and "Never" for the types, false for the flag). The
        // fetched list itself is ignored.
        handler.searchReminders(context, categoryId ?: "", startTime, endTime, title ?: "", repeatType, repeatInterval, occasion ?: 0, WelnetixActionHandler.resolveLocale(bundle, timeZoneId ?: ""), placeName ?: "none", placeId ?: "Never", repeatCount ?: 0, repeatUnit ?: 0, repeatDays ?: 0, remindTime, weekdays, snoozeTime, dueTime, resultRef.element ?: "", reminderName ?: "", allDay ?: false, uuid ?: "", callback)
    }
}
