/*
 * Binds a reminder delivered by the repository into a ReminderDetailFragment. It builds a due
 * calendar from the current time and overrides it with the reminder's alarm time and date. It
 * attaches a ReminderCardAdapter over the reminder and calendar to a vertical recycler view and
 * shows the restore or the complete button by completion state. It then wires the favorite icon,
 * calls deleteReminder when deleteConfirmed is set, and asks the repository to delete the uuid
 * when itemStatus is 0.
 */
package app.widget.category

import android.content.res.ColorStateList
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import repository.ReminderRepository
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ReminderCallback
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import java.util.Calendar

class ReminderBinder(
    val fragment: ReminderDetailFragment,
) : ReminderCallback {
    override fun onReminder(reminder: Reminder) {
        fragment.reminder = reminder
        reminder.isCompleted
        fragment.dueCalendar = Calendar.getInstance()
        // The default is the start of the next hour: HOUR_OF_DAY (11) plus one, with MINUTE (12)
        // and SECOND (13) zeroed, so 14:37:20 becomes 15:00:00. At 23:xx, hour 24 rolls into the
        // next day because Calendar is lenient by default.
        fragment.dueCalendar.set(11, fragment.dueCalendar.get(11) + 1)
        fragment.dueCalendar.set(12, 0)
        fragment.dueCalendar.set(13, 0)
        val alarm = fragment.reminder.alarm
        if (alarm != null) {
            // selectedPosition keeps its previous value when the reminder has no alarm.
            fragment.selectedPosition = alarm.alertType
        }
        val alarmTime = AlarmTime(fragment.uuid, fragment.dueCalendar.timeInMillis)
        alarmTime.alertType = fragment.selectedPosition
        Dates(-1, fragment.uuid, fragment.dueCalendar.get(5), fragment.dueCalendar.get(2), fragment.dueCalendar.get(1))
        val time = fragment.reminder.alarmTime
        if (time != null) {
            // The remind time replaces the default. The dates step below runs after it and
            // overrides only year, month and day.
            fragment.dueCalendar.timeInMillis = time.remindTime
            time.alertType = fragment.selectedPosition
        }
        val dates2 = fragment.reminder.dates
        if (dates2 != null) {
            // The indexed set maps to Calendar.set(year, month, day) and keeps the time of day
            // from the previous step.
            fragment.dueCalendar[dates2.year, dates2.month] = dates2.day
        }
        fragment.recyclerView = fragment.rootView.findViewById<View>(R.id.detail_recycler_view) as RecyclerView
        fragment.presenter = ReminderCardAdapter(fragment.mContext, fragment.reminder, fragment.dueCalendar)
        // Orientation 1 is vertical, and false keeps the normal layout order.
        val linearLayoutManager = LinearLayoutManager(
            fragment.mContext, 1, false
        )
        linearLayoutManager.setOrientation(1)
        fragment.recyclerView.layoutManager = linearLayoutManager
        fragment.recyclerView.adapter = fragment.presenter
        if (fragment.reminder.isCompleted) {
            fragment.restoreButton.visibility = View.VISIBLE
            fragment.completeButton.visibility = View.GONE
            fragment.restoreButton.backgroundTintList = ColorStateList.valueOf(fragment.mContext.getColor(R.color.add_delete_color))
        } else {
            fragment.restoreButton.visibility = View.GONE
            fragment.completeButton.visibility = View.VISIBLE
            fragment.completeButton.backgroundTintList = ColorStateList.valueOf(fragment.mContext.getColor(R.color.detail_complete_color))
        }
        fragment.updateFavoriteIcon()
        fragment.updateFavoriteDescription(fragment.reminder.favorite == 1)
        val btnFavorite = fragment.favoriteIcon
        btnFavorite.isClickable = true
        btnFavorite.setOnClickListener(FavoriteClickListener(fragment, 0))
        if (fragment.deleteConfirmed) {
            fragment.deleteReminder()
        }
        if (fragment.reminder.itemStatus == 0) {
            (RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).deleteReminder(fragment.uuid)
        }
    }
}
