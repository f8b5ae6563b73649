/*
 * Plays two roles depending on what itemList holds. As an ArrayListListener it keeps the reminders
 * that SuggestionFilter accepts, maps them with AlarmItemMapper(1) and appends them to itemList as
 * an ArrayList. As an Rx Consumer it hands the value to itemList, invoked as a ListItemMapper.
 */
package app.pref

import app.alarm.AlarmItemMapper
import io.reactivex.functions.Consumer
import com.samsung.android.app.calendar.commonlocationpicker.ListItemMapper
import com.samsung.android.app.reminder.model.repository.ArrayListListener
import java.util.stream.Collectors

class ReminderListCollector(val itemList: Any) : ArrayListListener, Consumer<Any?> {
    override fun onArrayListReady(reminderList: ArrayList<*>) {
        with((this.itemList as ArrayList<Any?>)) {
            addAll((reminderList as ArrayList<Any?>).stream()
                    .filter { SuggestionFilter().invoke(it) as Boolean }
                    .map(AlarmItemMapper(1)::invoke)
                    .collect(Collectors.toList()))
        }
    }

    override fun accept(activityPlanList: Any?) {
        (this.itemList as ListItemMapper).invoke(activityPlanList)
    }
}
