/*
 * Row holder for a preset with a checkbox. bind copies the checked state and builds a spoken
 * description. setHighlighted swaps the row background between the drag-focused drawable and the
 * rounded card. Clicks outside the drag handle log an analytics event and forward the holder to
 * the fragment. container2, summaryText and checkBox must be assigned before bind or
 * setHighlighted runs.
 */
package preset

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2 as AccessibilityUtils

class PresetViewHolder(itemView: View, listener: PresetItemCallback?) : PresetViewHolder2(itemView, listener) {

    lateinit var container2: ConstraintLayout
    lateinit var summaryText: TextView
    lateinit var checkBox: CheckBox

    override fun setHighlighted(highlighted: Boolean) {
        if (highlighted) {
            container2.background = context.getDrawable(R.drawable.drgreorder_listview_focused)
        } else {
            container2.background = context.getDrawable(R.drawable.card_rounded_layout)
        }
    }

    fun bind(preset: ConditionPreset) {
        val isChecked = preset.isChecked
        checkBox.isChecked = isChecked
        val checkedState =
            if (isChecked) R.string.preset_select_checked else R.string.preset_select_unchecked
        val checkedStateText = context.getString(checkedState)
        // Title and summary are read from their views, so those views must already hold the
        // preset's text when bind runs.
        val title = titleView.text
        val summary = summaryText.text

        // The description reads as "<checked state>, <title>, <summary>".
        container2.contentDescription = checkedStateText + ", " + title + ", " + summary
        AccessibilityUtils.setRoleDescription(
            container2,
            context.getString(R.string.tts_button)
        )
    }

    override fun onClick(v: View) {
        // A tap on the drag handle neither logs an event nor reaches the fragment.
        if (v.id == R.id.drag_handle) {
            return
        }

        listener?.let {
            AnalyticsHelper.logEventInternal(
                context,
                R.string.event_preset_setting,
                R.string.detail_preset_place,
                null,
                null
            )
            (it as CustomPresetFragment).onPresetClick(this)
        }
    }
}
