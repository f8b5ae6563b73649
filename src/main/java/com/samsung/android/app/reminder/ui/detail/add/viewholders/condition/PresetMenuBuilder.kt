/*
 * Builds the preset menu of a ConditionSectionController from a loaded preset list. Each preset
 * becomes an item whose text depends on its type, then a message item or a trailing item is added.
 * One ConditionOptionView is then created and attached for each item. The item whose next trigger
 * time compares equal by minute to the controller's time is passed to updateItemDescriptions as
 * selected.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.text.format.DateFormat
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ListCallback
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils
import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.reminder.preset2.PresetUtils
import app.log2.DisplayUtils
import java.util.Calendar

class PresetMenuBuilder(private val container: ConditionSectionController) :
    ListCallback {

    override fun onSuccess(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = list as MutableList<ConditionPreset>
        val tab = container
        val context = tab.context
        val items = tab.presetItems
        // Starts at -1 so the pre-increment gives the first preset index 0 and leaves index at the
        // last value used.
        var index = -1
        list.forEach {
            // Exact-time presets show their next trigger time in the device's time format;
            // location presets pick enter or exit text with the place name, depending on whether
            // transitionType is 1; car presets pick connect or disconnect text the same way.
            val content = when (it.presetType) {
                ConditionPreset.PresetType.TIME_EXACT -> {
                    val calendar = Calendar.getInstance()
                    calendar.timeInMillis = PresetUtils.getNextTriggerTime(it)
                    DateFormat.getTimeFormat(context).format(calendar.time)
                }
                ConditionPreset.PresetType.LOCATION -> context.getString(
                    if (it.transitionType == 1)
                        R.string.preset_location_enter
                    else R.string.preset_location_exit, it.placeOfInterest
                )
                ConditionPreset.PresetType.CAR -> context.getString(
                    if (it.transitionType == 1)
                        R.string.on_car_connect
                    else R.string.on_car_disconnect
                )
                else -> PresetUtils.getTimeText(context, it)
            }

            items.add(ConditionItem(++index, content, it, 0))
        }

        // Empty item or subheader item
        if (items.isEmpty()) {
            // With no items, a single type 1 message item is added; its text depends on whether
            // selectedIndex is 0, and it carries an exact-time preset built with 8 and 0.
            val message = context.getString(
                if (tab.selectedIndex == 0)
                    R.string.dt_add_in_time else R.string.dt_add_in_location_empty
            )
            val preset = ConditionPreset(ConditionPreset.PresetType.TIME_EXACT, 8, 0)
            val item = ConditionItem(0, message, preset, 1)
            items.add(0, item)
        } else {
            // With presets, a type 2 item with empty text follows them: for three presets index
            // becomes 3 and the item is inserted at position 3.
            val preset = ConditionPreset(ConditionPreset.PresetType.TIME_EXACT, 8, 0)
            val item = ConditionItem(
                ++index, "", preset, 2
            )
            items.add(index, item)
        }

        val menuContainer = tab.presetMenuContainer
        menuContainer?.removeAllViews()
        // Menu items
        var selectedPos = -1
        for (i in 0 until items.size) {
            val ci = items[i]
            val holder = ConditionOptionView(
                context,
                PresetItemClickAction(tab)
            )
            holder.bind(ci)
            tab.itemHolders.add(holder)
            menuContainer?.addView(holder.itemView)

            // In compact mode the container gets zero top padding and 15dp bottom padding, and the
            // same values are set again on each pass.
            if (tab.compactMode) {
                menuContainer?.setPadding(
                    menuContainer.paddingLeft, 0, menuContainer.paddingRight, DisplayUtils.dpToPx(15)
                )
            }
            // Only type 0 items can be selected; if several match, the last one wins, and -1 means
            // none matched.
            if (ci.type == 0) {
                val compareResult = AlarmTimeUtils.compareTimeMinutes(
                    tab.timeMillis, PresetUtils.getNextTriggerTime(ci.preset)
                )
                if (compareResult == 0) {
                    selectedPos = i
                }
            }
        }

        tab.updateItemDescriptions(selectedPos, tab.selectedIndex)
    }
}
