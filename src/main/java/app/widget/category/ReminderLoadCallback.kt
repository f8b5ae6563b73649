package app.widget.category

import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper
import java.util.stream.Collectors

/**
 * [ReminderListCallback] implementation that receives the reminder list for the widget.
 *
 * On success it:
 * 1. Reads the stored selection set for the widget from the presenter's selection store.
 * 2. Filters the reminders to only those whose UUID is in the selection set.
 * 3. Seeds the multi-select helper with those reminders and submits the full list to the view.
 */
class ReminderLoadCallback(private val presenter: WidgetListPresenter) : ReminderListCallback {
    override fun onSuccess(reminders: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val reminders = reminders as List<Reminder>
        val view = presenter.view
        val selections = HashSet<String>()
        val prefs = presenter.selectionStore
        val widgetId = presenter.widgetId

        // 1. Get the stored selections of this widget.
        val storedList = prefs.getWidgetList(widgetId)
        // A missing stored list leaves the selection set empty, so no reminder passes the filter
        // below.
        storedList?.let { selections.addAll(it) }

        // 2. Filter reminders based on the selections.
        val selectionFilter = ReminderSelectionFilter(selections, 0)
        // Kind 0 of the filter returns a Boolean; toSet drops duplicate reminders before counting.
        val filteredReminders = reminders.filter { selectionFilter.invoke(it) as Boolean }.toSet()

        // Under hidden-details logging only the prefix is written, never the count or widget id.
        AppLogger.logDebug(
            "WidgetListPresenter",
            "initializeSelectedReminders - selected count: " +
                if (AppLogger.shouldHideDetails()) "" else "${filteredReminders.size}, widget id: $widgetId"
        )
        // 3. Initialize selection and update the view.
        // Only while selecting and when the view still awaits the preset.
        val helper = view.multiSelectHelper
        val isSelecting = helper.isSelecting
        val selectedIds = helper.selectedUuids
        // The helper's selection is replaced, not merged, so stale ids from an earlier load are
        // dropped.
        if (isSelecting && view.isMultiSelectMode) {
            val selectedReminderIds = filteredReminders.stream().map(ReminderUuidMapper()).collect(Collectors.toSet())
            selectedIds.clear()
            selectedIds.addAll(selectedReminderIds)
            helper.refresh()
        }
        val size = selectedIds.size
        val size1 = filteredReminders.size
        BooleanLogUtils.logBoolean("WidgetListFragment", "presetWidgetSelectedIds $size $size1 ", view.isMultiSelectMode)

        // Reset after the check above so the preset is applied at most once per multi-select
        // session.
        view.isMultiSelectMode = false

        // Submit data to the view, with false for isCategoryChanged and no comparator.
        view.sortAndSubmit(reminders, false, null)
    }
}
