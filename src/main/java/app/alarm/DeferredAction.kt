/*
 * Runs one of two deferred jobs, picked by mode. Mode 0 deletes the calendar events that match the
 * calendar uuids which ReminderRemover.deleteFromCalendar gathers and queues here. Any other mode
 * detaches an ItemAnimatorToggleRunnable from its AddRecyclerView.
 */
package app.alarm

import app.fold.CallbackForwarder
import app.log2.AppLogger
import app.misc2.ReminderLambda
import com.samsung.android.app.reminder.room.dao.DeleteEventById
import com.samsung.android.app.reminder.ui.detail.add.AddRecyclerView
import com.samsung.android.app.reminder.ui.detail.add.ItemAnimatorToggleRunnable
import java.util.stream.Collectors

class DeferredAction(val target: Any, val argument: Any, val mode: Int) : Runnable {

    public override fun run() {
        if (mode == 0) {
            dispatchStringListWork(target as ReminderRemover, argument as List<*>)
        } else {
            dispatchEventWork(target as ItemAnimatorToggleRunnable, argument as AddRecyclerView)
        }
    }

    private fun dispatchStringListWork(builder: ReminderRemover, strings: List<*>) {
        val dao = builder.mCalendarDao
        val deletedEventCount = strings.size
        // The count is logged before the empty check, so an empty list still logs zero tasks.
        val message = "Delete $deletedEventCount Calendar Tasks"
        AppLogger.logInfo("CalendarDao", message)
        if (strings.isEmpty() == false) {
            val ids = strings.stream().map(AlarmCheckMapper(2)::invoke)
                .collect(Collectors.toList()).joinToString(", ")
            // The same joined id list is matched against both clientId and syncServerId, and each
            // row must also carry the fixed secExtra1 value.
            val query = "(clientId IN ($ids) OR syncServerId IN ($ids)) AND secExtra1 IS 'com.samsung.android.app.reminder'"
            dao.queryIds(query).stream()
                .filter { ReminderLambda(1).invoke(it) as Boolean }
                .forEach(CallbackForwarder(DeleteEventById(dao), 1))
        }
    }

    private fun dispatchEventWork(item: ItemAnimatorToggleRunnable, view: AddRecyclerView) {
        // Removing the callback first means a pending post of this runnable cannot run after the
        // animator is cleared.
        view.removeCallbacks(item)
        if (view.getItemAnimator() != null) {
            view.setItemAnimator(null)
        }
    }
}
