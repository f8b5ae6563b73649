/*
 * Converts one item by mode: 0 treats it as a String, passes it to SyncLog.logTagged and returns
 * Unit; any other mode turns a SuggestionItem into SearchHistoryData.
 */
package app.alarm

import com.samsung.android.app.reminder.model.type.SuggestionItem
import app.pref.SearchHistoryData
import app.gear2.SyncLog

class AlarmItemMapper(val mode: Int) : Function1<Any?, Any> {
    override fun invoke(item: Any?): Any = when (mode) {
        0 -> (item as String).let {
            SyncLog.logTagged(it, "uuid", "setAlarm: ", it, "TimeAlarm")
            Unit
        }

        else -> (item as SuggestionItem).let {
            SearchHistoryData(it.keyword, 1, it.updateTime?.time ?: 0L)
        }
    }
}
