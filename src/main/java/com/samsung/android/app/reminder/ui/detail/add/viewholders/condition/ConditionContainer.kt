/*
 * Wraps the container view of a reminder condition row. Depending on useSections, it finds either
 * time and all-day sub-layouts or a single place flow layout. bind builds one ConditionSection per
 * sub-layout, binds each to the callback and alarm time, then applies the preset indexes.
 * setSectionsVisible switches between the two sub-layouts, and updateActiveAlarm passes a new
 * alarm to the selected preset of activeSection.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.view.ViewGroup
import android.widget.LinearLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.ui.list.viewholders.FlowLayout
import app.log2.ActivityUtils2
import app.keyguard.ViewVisibility

class ConditionContainer(
    container: ViewGroup,
    applyPadding: Boolean,
    useSections: Boolean
) {

    /**
     * The container must be a LinearLayout, or this cast throws.
     */
    val root: LinearLayout = container as LinearLayout

    var timeLayout: LinearLayout? = null
    var alldayLayout: LinearLayout? = null
    var placeFlow: FlowLayout? = null

    @JvmField
    var activeSection: ConditionSection? = null
    var timeSection: ConditionSection? = null
    var alldaySection: ConditionSection? = null

    var enabled: Boolean = false

    init {
        if (useSections) {
            timeLayout = container.findViewById(R.id.switch_button_sub_time)
            alldayLayout = container.findViewById(R.id.switch_button_sub_allday)

            // Both sub-layouts get the same start padding and a layout direction of 1 under RTL, 0
            // otherwise; top, end and bottom padding are kept.
            if (applyPadding) {
                val res = root.resources
                val padding = res?.getDimensionPixelSize(R.dimen.my_day_checklist_child_view_double_hor_padding) ?: 0

                timeLayout?.let {
                    it.setLayoutDirection(if (ActivityUtils2.isRtl()) 1 else 0)
                    it.setPaddingRelative(padding, it.paddingTop, it.paddingEnd, it.paddingBottom)
                }
                alldayLayout?.let {
                    it.setLayoutDirection(if (ActivityUtils2.isRtl()) 1 else 0)
                    it.setPaddingRelative(padding, it.paddingTop, it.paddingEnd, it.paddingBottom)
                }
            }
        } else {
            // Without sections the same view id is read as a FlowLayout, and the time and all-day
            // layouts stay null.
            placeFlow = container.findViewById(R.id.switch_button_sub_time)
        }
    }

    fun bind(
        timePreset: Int,
        alldayPreset: Int,
        callback: ConditionCallback2,
        store: KeyValueStore?,
        alarmTime: AlarmTime?,
        exclusive: Boolean
    ) {
        // This needs a container built with useSections; otherwise timeLayout is null and the cast
        // throws. Both sections are bound before select runs, so their pickers exist when the
        // presets are applied.
        val time = ConditionSection(timeLayout as ViewGroup, 0, store, exclusive)
        timeSection = time
        time.bind(callback, alarmTime)

        val allday = ConditionSection(alldayLayout as ViewGroup, 1, store, exclusive)
        alldaySection = allday
        allday.bind(callback, alarmTime)

        time.select(timePreset)
        allday.select(alldayPreset)
    }

    fun setSectionsVisible(visible: Boolean) {
        // Exactly one of the two shows: true shows time and hides all-day, false does the reverse.
        timeLayout?.requestLayout()
        ViewVisibility.setVisibleOrGone(timeLayout, visible)
        alldayLayout?.requestLayout()
        ViewVisibility.setVisibleOrGone(alldayLayout, !visible)
    }

    fun updateActiveAlarm(alarm: Alarm) {
        activeSection?.let { section ->
            val index = section.presets?.getIndexByKey(section.getPresetKey()) ?: -1
            // Nothing happens without an active section, with no stored index (-1), or without a
            // picker. Otherwise the picker's result decides in clearSelection whether the stored
            // index is reset.
            if (index >= 0) {
                val p = section.picker
                if (p != null) {
                    section.clearSelection(p.onAlarmSelected(alarm, index))
                }
            }
        }
    }
}
