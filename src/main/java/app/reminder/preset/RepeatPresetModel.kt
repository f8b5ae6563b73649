/*
 * Backs the create-time-preset screen. On construction it asks the repository to load presets for
 * all-day or timed mode, and as a PresetCallback it reacts to preset changes and row picks. An
 * exact-time preset goes into the adapter's absoluteTime for row 0. Any other preset becomes the
 * relative values of row 1, which is then selected. firstFreeDay gives the lowest count from 1
 * that no saved preset of the matching kind uses.
 */
package app.reminder.preset

import app.model.ConditionPresetRepository
import app.reminder.preset2.PresetUtils
import com.samsung.android.app.reminder.model.repository.ObserverMarker
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.model.type.ConditionPresetTypeConverter
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity
import java.util.Collections
import java.util.stream.Collectors

class RepeatPresetModel(
    val activity: CreateTimePresetActivity,
    @JvmField var isAllDay: Boolean,
    repository: ObserverMarker,
    @JvmField val timeUpdater: TimeTextUpdater
) : PresetCallback {

    @JvmField
    var presets: List<ConditionPreset>? = null
    @JvmField
    var listAdapter: TimePresetAdapter? = null
    /**
     * adapter and listAdapter share one backing field, so either name reads and writes it.
     */
    var adapter: TimePresetAdapter?
        get() = listAdapter
        set(value) { listAdapter = value }
    @JvmField var lastUpdated: Long = 0
    @JvmField var selectedCount: Int = 0
    @JvmField var label: String? = null
    @JvmField var exactPreset: ConditionPreset? = null

    init {
        // Mode 2 is sent for all-day and 1 otherwise. The repository must be a
        // ConditionPresetRepository, and results come back through a PresetLoadCallback given this
        // model.
        val mode = if (isAllDay) 2 else 1
        (repository as ConditionPresetRepository).loadPresets(mode, PresetLoadCallback(this), false)
    }

    // Smallest value counting up from 1 that no preset of the current kind uses yet
    fun firstFreeDay(): Int {
        val days = ArrayList<Int>()
        // A null presets list is treated as empty.
        presetLoop@ for (preset in presets ?: emptyList()) {
            val type = if (isAllDay) {
                ConditionPreset.PresetType.ALL_DAY_DAYS
            } else {
                ConditionPreset.PresetType.HOURS
            }
            // All-day mode counts ALL_DAY_DAYS presets by day; timed mode counts HOURS presets by
            // hour.
            if (preset.presetType != type) continue@presetLoop

            val value = if (isAllDay) {
                preset.day
            } else {
                preset.hour
            }
            days.add(value)
        }
        if (!days.isEmpty()) {
            if (days.size > 1) {
                Collections.sort(days)
            }
            // Sorted and then deduplicated, so the walk below sees each value once, in ascending
            // order.
            val intList = days.stream().distinct().collect(Collectors.toCollection(ArrayListSupplier2() as java.util.function.Supplier<ArrayList<Int>>))
            var previous = 0
            // Walks while the values run 1, 2, 3 and so on without a break, and stops at the first
            // gap. Example: 1, 2, 4 gives 3; 2, 3 gives 1; 1, 2, 3 gives 4.
            for (day in intList) {
                val next = previous + 1
                if (day == next) {
                    previous = next
                }
                else {
                    break
                }
            }
            return previous + 1
        }
        // With no matching preset, the first count is 1.
        return 1
    }

    override fun onPresetChanged(preset: ConditionPreset) {
        val type = preset.presetType
        // An exact-time preset only updates absoluteTime and redraws row 0; the selected row stays
        // as it was.
        if (type == ConditionPreset.PresetType.TIME_EXACT) {
            val hour = adapter
            if (hour != null) {
                val i = preset.hour
                val j = preset.minute
                val intArray = hour.absoluteTime
                intArray[0] = i
                intArray[1] = j
                hour.notifyItemChanged(0)
            }
        } else {
            val oldValue = ConditionPresetTypeConverter.toInteger(preset.presetType)
            val type2 = ConditionPreset.PresetType.HOURS
            val newValue = ConditionPresetTypeConverter.toInteger(type2)
            // A type whose integer code is above that of HOURS is shown as firstFreeDay() under
            // the HOURS type index. Any other type keeps its own value and type index.
            if (oldValue > newValue) {
                val d = adapter
                d?.setRelativeValues(firstFreeDay(), PresetUtils.getTypeIndex(type2))
            } else {
                val e = adapter
                e?.setRelativeValues(PresetUtils.getPresetValue(preset), PresetUtils.getTypeIndex(preset.presetType))
            }
            val f = adapter
            // Row 1 becomes selected, and both rows are redrawn with a non-null payload, so the
            // adapter receives a partial rebind.
            f?.selectedPosition = 1
            f?.notifyItemChanged(1, "")
            f?.notifyItemChanged(0, "")
        }
    }

    /** A row of the list was picked: the screen's selection handler updates check marks and analytics. */
    override fun onValueSelected(position: Int) {
        // A new handler is made on each call; it keeps nothing but the activity.
        RepeatSelectionHandler(activity).onValueSelected(position)
    }
}
