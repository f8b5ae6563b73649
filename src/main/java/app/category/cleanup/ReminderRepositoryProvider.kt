/*
 * Holds a ListenerMarker in reminderRepository and adds no behavior of its own.
 */
package app.category.cleanup

import com.samsung.android.app.reminder.model.repository.ListenerMarker

class ReminderRepositoryProvider(val reminderRepository: ListenerMarker) {
}
