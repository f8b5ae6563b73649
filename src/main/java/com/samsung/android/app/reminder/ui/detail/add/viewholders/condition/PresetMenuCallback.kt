/*
 * Receives a loaded preset list and, by mode, either builds the place menu of an
 * AlarmPlaceMenuContainer (mode 0) or hands the list to an ActionCallback (any other mode). In
 * mode 0 the list is reduced to one preset per place of interest and filtered to checked presets.
 * The current-location preset is put last, and the list ends with a type 2 item or becomes a
 * single type 1 message. Each item then becomes a view whose taps go back to the container's
 * onItemClicked, and the container's listener gets onLoadEnd after the views are built.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import app.ui.theme2.ActionCallback
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ListCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import com.samsung.android.app.reminder.model.type.ConditionPreset
import app.reminder.preset2.PresetUtils
import app.log2.AppLogger
import app.log2.DisplayUtils

/**
 * target must match mode: an AlarmPlaceMenuContainer for 0 and an ActionCallback or null
 * otherwise; a mismatch fails the cast.
 */
class PresetMenuCallback(private val target: Any, private val mode: Int) :
    ListCallback, ReminderListCallback { // AlarmPlaceMenuContainer or ActionCallback

    override fun onSuccess(list: List<*>?) {
        @Suppress("UNCHECKED_CAST")
        val list = list as MutableList<ConditionPreset>
        when (mode) {
            0 -> {
                val container = (target as AlarmPlaceMenuContainer)
                val menuContainer = container.presetMenuContainer
                val callback = container.callback
                val listener = callback.listener
                val context = container.context
                val items = container.presetItems
                AppLogger.logInfo(
                    "AlarmPlaceMenuContainer",
                    "addPresetMenuItems: ${list.size} items"
                )
                // distinctBy keeps the first preset for each placeOfInterest, so later presets
                // with the same name are dropped even if their coordinates differ.
                val distinct = list.distinctBy { it.placeOfInterest }
                // 체크된 프리셋만 표시, 제한 모드에서는 카테고리 3 제외
                val availableList = distinct.filter {
                        it.isChecked && !(container.restrictedMode && it.placeCategory == 3)
                    }
                // 현재 위치 조건이 주어지면 목록에 추가
                val current = availableList.firstOrNull { it.placeKey == "current_location" }
                var index = 0
                // 현재 위치는 제외
                availableList.filter { it.placeKey != "current_location" }
                    .forEach { preset ->
                        val text = PresetUtils.getPresetText(context, preset)
                        // default_location presets become type 3 items and the rest type 0; the
                        // current-location entry below is type 4, the type AlarmPlaceMenuContainer
                        // handles itself.
                        val type = if (preset.placeKey == "default_location")
                            3
                        else 0
                        items.add(ConditionItem(index++, text, preset, type))
                    }
                // Only the first current_location preset is used, and it is added after all
                // others, so it is the last selectable entry.
                if (current != null) {
                    val text = context.getString(R.string.on_my_location)
                    val type = 4
                    items.add(ConditionItem(index++, text, current, type))
                }
                // With no usable presets a single type 1 message item is shown, onLoadStart is
                // called here and onLoadEnd after the views below, and updateItemDescriptions runs
                // twice.
                if (items.isEmpty()) {
                    val message = context.getString(R.string.dt_add_in_location)
                    val preset = ConditionPreset(ConditionPreset.PresetType.TIME_EXACT, 8, 0)
                    val item = ConditionItem(
                        0, message, preset,
                        1
                    )
                    items.add(item)
                    container.updateItemDescriptions(-1, container.selectedIndex)
                    listener.onLoadStart()
                } else {
                    // index now counts the added items, so for two places plus the current
                    // location the type 2 item goes at position 3, at the end.
                    val preset = ConditionPreset(ConditionPreset.PresetType.TIME_EXACT, 8, 0)
                    val item = ConditionItem(
                        index, "", preset,
                        2
                    )
                    items.add(index, item)
                }
                menuContainer?.removeAllViews()
                DisplayUtils.updateMetrics(context)
                items.forEach {
                    // Each view's tap passes an index to container.onItemClicked, which reads
                    // presetItems at that index.
                    val callback = IndexCallback { index -> container.onItemClicked(index) }
                    val view = ConditionOptionView(context, callback)
                    view.bind(it)
                    container.itemHolders.add(view)
                    menuContainer?.addView(view.itemView)
                }
                container.updateItemDescriptions(-1, container.selectedIndex)
                listener.onLoadEnd()
            }
            else -> {
                (target as ActionCallback?)?.onItemsLoaded(list)
            }
        }
    }
}
