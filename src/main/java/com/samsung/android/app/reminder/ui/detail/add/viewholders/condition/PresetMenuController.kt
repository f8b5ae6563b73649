/*
 * Base class for a row of condition presets. It keeps preset items and their option views in two
 * lists indexed by the same position. A click is routed by the item's flags either to callback as
 * a preset selection with a pixel offset or to the picker listener. It also rewrites accessibility
 * descriptions, hover popups and tooltips for every row, and subclasses supply binding, alarm
 * creation and time reactions. Construction throws IllegalStateException when the container or the
 * preset repository is null.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.TooltipCompat
import app.window.flags.AccessibilityDelegate
import app.window.flags.ExtensionFlagsProvider
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ObserverMarker
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.room.dao.DeleteSpaceCategoryLambda
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import semcompat.semSetHoverPopupType

abstract class PresetMenuController(
    presetMenuContainer: ViewGroup?,
    val callback: ConditionPresetCallback
) {
    val presetMenuContainer: ViewGroup = presetMenuContainer
        ?: throw IllegalStateException("mPresetMenuContainer is null")
    val context: Context = presetMenuContainer?.context
        ?: throw IllegalStateException("mPresetMenuContainer is null")
    /**
     * The repository comes from the shared RepositoryHolder singleton, and construction fails if
     * it is unset.
     */
    val presetRepository: ObserverMarker = RepositoryHolder.INSTANCE.presetRepository ?: throw IllegalStateException("presetRepository is null")
    /**
     * Position i in presetItems pairs with position i in itemHolders, which updateItemDescriptions
     * relies on.
     */
    val presetItems: ArrayList<ConditionItem> = ArrayList()
    val itemHolders: ArrayList<ConditionOptionView> = ArrayList()
    var selectedIndex: Int = 0
    /**
     * Chooses which message resource onItemClicked passes to bindItem.
     */
    var compactMode: Boolean = false

    abstract fun bindItem(item: ConditionItem, messageResId: Int)
    abstract fun createAlarm(preset: ConditionPreset): Alarm
    abstract fun onAlarmSelected(alarm: Alarm, type: Int): Boolean
    abstract fun onAlarmTimeChanged(hour: Int, timeInMillis: Long, is24Hour: Boolean): Boolean

    /**
     * Sums the measured widths of the holders before index and skips missing holders. For widths
     * 100, 120 and 90 with index 2, the result is 220. Views not yet measured count as 0.
     */
    fun measureWidthUpTo(index: Int): Int {
        var totalWidth = 0
        for (i in 0 until index) {
            val holder = itemHolders.getOrNull(i)
            val frame: View? = holder?.itemView
            if (frame != null) {
                totalWidth += frame.measuredWidth
            }
        }
        return totalWidth
    }

    open fun onItemClicked(position: Int) {
        val pickerListener = callback.listener
        // A position with no item returns before any dispatch or binding.
        val item = presetItems.getOrNull(position) ?: return
        val flags = item.flags

        // Type 0 applies the preset directly, type 3 and all others are handed to the picker listener.
        when (flags) {
            0 -> {
                val defaultAlarm = createAlarm(item.preset)
                val widthOffset = measureWidthUpTo(position)
                // The offset is the total width of the items left of the clicked one, and
                // forceActivation is passed as false.
                callback.onPresetSelected(defaultAlarm, position, widthOffset, item.preset.presetType, item.preset, false)
            }
            3 -> pickerListener.onCustomOptionSelected()
            else -> pickerListener.onTabReset()
        }

        // Runs after every dispatch for a valid position, whichever branch was taken.
        bindItem(item, if (compactMode) R.string.string_44_type_ongoing else R.string.string_2_not_hangul)
    }

    fun updateItemDescriptions(selectedIndex: Int, entryMode: Int) {
        var selIdx = selectedIndex
        // An index past the last holder becomes -1, so no row is treated as selected.
        if (itemHolders.size <= selectedIndex) selIdx = -1

        val itemCount = itemHolders.size
        for (i in 0 until itemCount) {
            val holder = itemHolders[i]
            val isSelected = (i == selIdx)
            // Items flagged 2 keep a fixed string chosen by entryMode 2. All other items use their
            // title text.
            val isOption = (presetItems.getOrNull(i)?.flags ?: 0) == 2
            val ctx = holder.context
            val label = holder.titleView
            val hasOptionPrefix = (entryMode == 2)

            var itemText = if (hasOptionPrefix) {
                ctx.getString(R.string.string_871_resume_debug)
            } else {
                ctx.getString(R.string.string_872_replaced)
            }
            if (!isOption) {
                itemText = label?.getText().toString()
            }

            val statusDesc = if (isSelected) R.string.string_1215_suffixed else R.string.string_1208_canonical_full
            // Reads as selection status, item text, then the move hint, separated by commas.
            val descText = "${ctx.getString(statusDesc)}, $itemText, ${ctx.getString(R.string.string_130_desc_move_down_list)}"

            label?.setContentDescription(descText)

            val container = holder.checkedLayout
            if (container != null) {
                container.setContentDescription(itemText)
                val delegate: AccessibilityDelegate = ExtensionFlagsProvider.impl
                // The tooltip reuses the content description set just above, which is itemText.
                container.semSetHoverPopupType(1)
                TooltipCompat.setTooltipText(container, container.getContentDescription())
            }

            if (isSelected) {
                // Only the selected row is announced.
                AccessibilityUtils2.announce(ctx, DeleteSpaceCategoryLambda(holder, 1))
            }

            // A holder whose defaultValue equals its own position gets the 14sp selected style,
            // the activated colour and the selected background.
            if (i == holder.defaultValue) {
                label?.setTextAppearance(R.style.TextViewAppearance_SubTitle2)
                label?.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f)
                label?.setTextColor(ctx.getColor(R.color.colorControlActivated))
                label?.setBackgroundResource(R.drawable.picker_item_text_bg_selected)
            }
        }
    }
}
