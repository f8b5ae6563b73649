/*
 * Handles two click actions chosen by kind. Kind 0 flips the favorite flag of a
 * ReminderDetailFragment's reminder, pushes the change to the repository, refreshes the icon and
 * description and asks WidgetUpdater to update all widgets. Any other kind changes a
 * TimeConditionViewHolder's condition type, applies the preset date taken from its adapter's
 * dates, marks the adapter changed and resets the condition type.
 */
package app.widget.category

import android.view.View
import repository.ReminderRepository
import widget.WidgetUpdater
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.TimeConditionViewHolder
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class FavoriteClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as ReminderDetailFragment).run {
                // Only 1 counts as favorite, so 1 becomes 0, and 0 or any other value becomes 1.
                reminder.favorite = if (reminder.favorite == 1) 0 else 1
                val uuidList = ArrayList(listOf(reminder.uuid))
                val emptyUuids = ArrayList<String>()
                val wantFavorite = reminder.favorite == 1
                // The single uuid lands in exactly one list. After toggling to 1, additions is
                // [uuid] and removals is empty; after toggling to 0 it is the reverse.
                val additions = if (wantFavorite) uuidList else emptyUuids
                val removals = if (wantFavorite) emptyUuids else uuidList
                (RepositoryHolder.INSTANCE.reminderRepository as ReminderRepository).updateFavoriteSpaceCategoryNow(
                    additions,
                    removals
                )
                updateFavoriteIcon()
                updateFavoriteDescription(!wantFavorite)
                WidgetUpdater.updateAllWidgets(mContext)
            }
            else -> (target as TimeConditionViewHolder).run {
                adapter.onConditionTypeChanged(7, conditionType)
                val presetDate = AddUtils.getPresetDate(adapter.dates)
                applyPresetChanges(true, presetDate, true, false)
                adapter.isChanged = true
                resetConditionType()
            }
        }
    }
}
