package welnetix.reminder.handler

import android.content.Context
import android.os.Bundle
import callbacks.ReminderCallback
import java.util.function.IntConsumer
import kotlin.jvm.internal.Ref

/**
 * Receives the total reminder count worked out by ItemCountTask and goes on with the search
 * FindReminderHandler prepared, passing that total along.
 */
class CalendarPicker(
    val context: Context,
    val handler: FindReminderHandler,
    val keyword: String,
    val startTime: Long,
    val endTime: Long,
    val uuid: String,
    val sortBy: Int,
    val maxResultCount: Int,
    val parameterMap: Bundle,
    val welnetixLocale: String,
    val searchType: String,
    val timeRepeat: String,
    val repeatInterval: Int,
    val repeatMonth: Int,
    val repeatDay: Int,
    val repeatTime: Long,
    val repeatDayOfWeek: BooleanArray?,
    val repeatStartTime: Long,
    val repeatEndTime: Long,
    val categoryName: Ref.ObjectRef<String>,
    val categoryId: String,
    val supportSemanticSearch: Boolean,
    val filterSearch: String,
    val callback: ReminderCallback,
) : IntConsumer {
    override fun accept(totalReminderCount: Int) {
        handler.searchReminders(
            context,
            keyword,
            startTime,
            endTime,
            uuid,
            sortBy,
            maxResultCount,
            totalReminderCount,
            welnetixLocale,
            searchType,
            timeRepeat,
            repeatInterval,
            repeatMonth,
            repeatDay,
            repeatTime,
            repeatDayOfWeek,
            repeatStartTime,
            repeatEndTime,
            categoryName.element ?: "",
            categoryId,
            supportSemanticSearch,
            filterSearch,
            callback,
        )
    }
}
