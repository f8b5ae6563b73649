/*
 * Base holder for one preset row. bindPreset turns a ConditionPreset into title text by its type.
 * It then gives the icon a content description, a tooltip and an accessibility delegate with one
 * reorder action per ReorderAction entry. A touch-down on the icon highlights the row, hides its
 * divider, logs an analytics event and starts a drag through the listener's ItemTouchHelper, so
 * the icon works as the drag handle. onTouch casts the listener to CustomPresetFragment.
 */
package preset

import com.samsung.android.app.reminder.R

import android.content.Context
import android.text.format.DateFormat
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.core.view.ViewCompat
import app.accessibility.RoleAccessibilityDelegate
import app.analytics.SamsungAnalyticsHelper
import app.log2.ResourceUtils
import app.reminder.preset2.PresetUtils
import app.text.locale.LocaleUtils
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout
import com.samsung.android.app.reminder.ui.list.main.ReorderAction
import java.util.Calendar

abstract class PresetViewHolder2(
    itemView: View,
    val listener: PresetItemCallback?,
) : BaseHolder(itemView), View.OnTouchListener {

    var context: Context = itemView.context

    var container: RoundedConstraintLayout = itemView.findViewById(R.id.layout_content_wrapper)
    @JvmField
    val titleView: TextView = itemView.findViewById(R.id.title)
    /**
     * Looked up by the radio_button id, but it serves as the drag handle: init registers this
     * holder as its touch listener.
     */
    val iconView: ImageView = itemView.findViewById(R.id.radio_button)
    val divider: View = itemView.findViewById(R.id.divider)

    init {
        iconView.setOnTouchListener(this)
    }

    fun bindPreset(preset: ConditionPreset) {
        val ctx = context

        // All ten unit-based types share PresetUtils.getTimeText; any type not listed gets an
        // empty title.
        val text = when (preset.presetType) {
            ConditionPreset.PresetType.MINUTES,
            ConditionPreset.PresetType.HOURS,
            ConditionPreset.PresetType.DAYS,
            ConditionPreset.PresetType.ALL_DAY_DAYS,
            ConditionPreset.PresetType.WEEKS,
            ConditionPreset.PresetType.ALL_DAY_WEEKS,
            ConditionPreset.PresetType.MONTHS,
            ConditionPreset.PresetType.ALL_DAY_MONTHS,
            ConditionPreset.PresetType.YEARS,
            ConditionPreset.PresetType.ALL_DAY_YEARS -> PresetUtils.getTimeText(ctx, preset)

            ConditionPreset.PresetType.TIME_EXACT -> {
                // Only hour and minute are replaced on today's date, and getTimeFormat follows the
                // user's 12/24-hour setting. For example, 7 and 5 gives 7:05 AM or 07:05.
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, preset.hour)
                cal.set(Calendar.MINUTE, preset.minute)
                DateFormat.getTimeFormat(ctx).format(cal.time)
            }

            ConditionPreset.PresetType.LOCATION -> {
                val category = preset.placeCategory
                val customName = preset.placeOfInterest

                // Categories 1 to 3 and 5 use fixed labels, 4 uses the stored place name (empty
                // when null), and any other value gives an empty title.
                when (category) {
                    1 -> ResourceUtils.getStringWithConfig(ctx, null, R.string.home)
                    2 -> ResourceUtils.getStringWithConfig(ctx, null, R.string.workplace)
                    3 -> ResourceUtils.getStringWithConfig(ctx, null, R.string.gym)
                    4 -> if (customName != null) customName else ""
                    5 -> ResourceUtils.getStringWithConfig(ctx, null, R.string.pref_state_custom)
                    else -> {
                        ""
                    }
                }
            }

            ConditionPreset.PresetType.CAR -> ctx.getString(R.string.setting_car_bluetooth_title)
            else -> {
                ""
            }
        }

        titleView.text = text

        // In Korean the preset text comes before the description label; in other locales it comes
        // after.
        val contentDescription = if (LocaleUtils.isKorean()) {
            text + " " + ctx.getString(R.string.preset_item_content_description)
        } else {
            ctx.getString(R.string.preset_item_content_description) + " " + text
        }
        val iconCloneView = iconView
        iconCloneView.contentDescription = contentDescription

        // The delegate marks the icon as not clickable with a tooltip and describes its role as
        // opening the edit view.
        val doubleOpenData = RoleAccessibilityDelegate()
        doubleOpenData.clickable = false
        doubleOpenData.tooltipEnabled = true
        doubleOpenData.text = ctx.resources.getString(R.string.preset_item_content_description)
        doubleOpenData.roleDescription = ctx.getString(R.string.open_reminder_edit_view_acc)

        // The action list is created on the first pass and then reused, so each ReorderAction
        // entry adds exactly one action.
        for (action in ReorderAction.entries) {
            val accessibilityAction = PresetReorderLabelSupplier(this, action)
            var actions = doubleOpenData.customActions
            if (actions == null) {
                actions = ArrayList()
                doubleOpenData.customActions = actions
            }
            actions.add(accessibilityAction)
        }

        doubleOpenData.customActionHandler = PresetMoveActionFunction(this)
        ViewCompat.setAccessibilityDelegate(iconCloneView, doubleOpenData)

        TooltipCompat.setTooltipText(iconCloneView, ctx.resources.getString(R.string.preset_item_content_description))
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Only ACTION_DOWN starts a drag; returning false leaves every event unconsumed for other
        // handlers.
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            setHighlighted(true)
            divider.visibility = View.GONE

            listener?.let { l ->
                val f = l as CustomPresetFragment
                SamsungAnalyticsHelper.logEventInternal(
                    f.context,
                    f.getConfirmMessageResId(),
                    if (f.isTimeOrAllDayPreset()) R.string.analytics_event_reorder_time_preset else R.string.analytics_event_reorder_location_preset,
                    null,
                    null
                )
                // No drag starts while the fragment has no ItemTouchHelper, though the highlight
                // and analytics above still happen.
                f.itemTouchHelper?.startDrag(this)
            }
        }
        return false
    }
}
