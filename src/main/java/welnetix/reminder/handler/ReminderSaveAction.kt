/*
 * Resumes a reminder search once an action completes. onComplete replaces each null optional with
 * its default and calls FindReminderHandler.searchReminders with every captured field, the current
 * resultRef value and the callback. The object keeps no state other than its constructor
 * arguments, so it replays exactly the search it was built with.
 */
package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.reminder.model.repository.ActionCallback
import callbacks.ReminderCallback
import kotlin.jvm.internal.Ref

class ReminderSaveAction(
    private val handler: FindReminderHandler,
    private val context: Context,
    private val query: String?,
    private val startTime: Long,
    private val endTime: Long,
    private val title: String?,
    private val repeatType: Int,
    private val alarmType: Int,
    private val itemId: Int?,
    private val params: Bundle,
    private val locale: String?,
    private val content: String?,
    private val place: String?,
    private val dayOfWeek: Int?,
    private val hour: Int?,
    private val minute: Int?,
    private val timeMillis: Long,
    private val dayFlags: BooleanArray,
    private val dueMillis: Long,
    private val remindMillis: Long,
    private val resultRef: Ref.ObjectRef<String>,
    private val categoryName: String?,
    private val enabled: Boolean?,
    private val uuid: String?,
    private val callback: ReminderCallback,
) : ActionCallback {
    override fun onComplete() {
        // An unset optional field takes the default FindReminderHandler gives an absent parameter
        // ("" for strings, 0 for numbers, "none" and "Never" for the types, false for the flag).
        val queryValue = query ?: ""
        val titleValue = title ?: ""
        val itemIdValue = itemId ?: 0
        // The delivered locale is used when non-empty; null or "" falls back to the locale carried
        // in params.
        val resolveLocale = WelnetixActionHandler.resolveLocale(params, locale ?: "")
        // resultRef is read when the action completes, not when this object is built, so any value
        // stored in between is passed on; null becomes "".
        val value = resultRef.element ?: ""
        handler.searchReminders(context, queryValue, startTime, endTime, titleValue, repeatType, alarmType, itemIdValue,
            resolveLocale, content ?: "none", place ?: "Never", dayOfWeek ?: 0, hour ?: 0, minute ?: 0, timeMillis, dayFlags, dueMillis, remindMillis, value, categoryName ?: "", enabled ?: false, uuid ?: "", callback)
    }
}
