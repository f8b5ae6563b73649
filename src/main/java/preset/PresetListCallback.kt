/*
 * Routes PresetAdapter events to the fragment. Time and all-day presets are selected by item
 * click, and other presets by their check state. Location or car presets also flip and persist
 * their checked flag and notify observers of the condition preset URI. Selection state is
 * refreshed on scroll only while action mode is active.
 */
package preset

import app.analytics.SamsungAnalyticsHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.view.CustomRecyclerViewWithFloatingBottomLayout
import datasource.PresetDataSource
import datasource.UpdatePresetTask
import app.list.category.CheckableItem
import notifier.ChangeNotifier
import reminder.data.ReminderProvider
import app.model.ConditionPresetRepository

/**
 * Callback for handling events in PresetAdapter.
 */
class PresetListCallback(
    val fragment: CustomPresetFragment,
    val adapter: PresetAdapter,
    val recyclerView: CustomRecyclerViewWithFloatingBottomLayout
) : PresetListListener {
    override fun onItemsChanged() {
        fragment.exitMultiSelectMode()
    }

    override fun isSelectionActive(): Boolean {
        return fragment.actionModeCallback!!.hasActionMode()
    }

    override fun exitSelectionMode() {
        fragment.startMultiSelect(null)
    }

    override fun onCheckedChanged(position: Int, isChecked: Boolean) {
        // Check handling does not run for time or all-day presets.
        if (fragment.isTimeOrAllDayPreset()) return
        // Accepts only preset rows: with firstPosition 1 and three presets, positions 1 to 3 pass
        // and 0 or 4 are ignored.
        if (adapter.getPresetCount() + fragment.firstPosition > position &&
            position >= fragment.firstPosition)
        {
            adapter.getPreset(position)?.let {
                val holder = recyclerView.findViewHolderForAdapterPosition(position)
                val id = it.id
                fragment.adapter!!.setItemChecked(id, isChecked)

                if (CustomPresetFragment.isLocationOrCarPreset(it)) {
                    val presenter = fragment.presenter!!
                    // The update is handed to the disk IO executor, and the change notification
                    // follows right after on this thread.
                    it.isChecked = !it.isChecked
                    val repository = presenter.repository as ConditionPresetRepository
                    val dataSource = repository.localDataSource as PresetDataSource
                    dataSource.executors.diskIO.execute(UpdatePresetTask(dataSource, it, null))
                    ChangeNotifier.notifyChange(repository.context, ReminderProvider.conditionPresetUri)
                    if (holder is PresetViewHolder) {
                        holder.bind(it)
                        // For a PresetViewHolder the rebind ends the handling here, so the
                        // selection-state update, analytics and setChecked are skipped.
                        return
                    }
                }

                fragment.updateSelectionState()

                // Analytics logs 1 for checked and 0 for unchecked.
                SamsungAnalyticsHelper.insertSALogValueSelect(
                    fragment.context,
                    fragment.getConfirmMessageResId(),
                    R.string.event_select_manual_location,
                    if (isChecked) 1L else 0L
                )
                if (holder is CheckableItem) holder.setChecked(isChecked)
            }
        }
    }

    override fun onItemClick(position: Int) {
        // Clicks act only on time or all-day presets, the opposite of onCheckedChanged. They use
        // the same preset-row range check.
        if (!fragment.isTimeOrAllDayPreset()) return
        if (adapter.getPresetCount() + fragment.firstPosition > position &&
            position >= fragment.firstPosition)
        {
            adapter.getPreset(position)?.let {
                fragment.togglePresetSelection(recyclerView.findViewHolderForAdapterPosition(position), it)
            }
        }
    }

    override fun onScrollStateChanged(newState: Int) {
        if (fragment.actionModeCallback != null && fragment.actionModeCallback!!.hasActionMode()) {
            fragment.updateSelectionState()
        }
    }
}
