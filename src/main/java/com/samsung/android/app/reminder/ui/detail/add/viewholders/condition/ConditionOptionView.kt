/*
 * One tappable option row inflated from a radio-button layout. bind fills it from a ConditionItem,
 * and onClick hands it to ClickRunnable after a short delay. Kind 1 records the item's value as
 * defaultValue; kind 2 shows the checked layout and makes it clickable.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.app.reminder.R

class ConditionOptionView(
    val context: Context,
    val owner: IndexCallback
) : View.OnClickListener {

    /**
     * The row is inflated with no parent, so layout_ attributes on its root take no effect until
     * it is added to one.
     */
    val itemView: View = LayoutInflater.from(context).inflate(R.layout.radio_button_item_tablet, null as ViewGroup?)
    val titleView: TextView? = itemView.findViewById(R.id.offset_title)
    val checkedLayout: LinearLayout? = itemView.findViewById(R.id.layout_checked)

    var value: Int = 0
    var defaultValue: Int = -1

    fun bind(item: ConditionItem) {
        val kind = item.kind
        itemView.setOnClickListener(this)
        value = item.value
        titleView?.setText(item.label)
        // defaultValue stays -1 unless a kind 1 item is bound.
        if (kind == 1) {
            defaultValue = value
        }

        val checked = kind == 2
        checkedLayout?.let {
            if (checked) {
                it.setVisibility(View.VISIBLE)
                it.setOnClickListener(this)
            }
        }

        // The background goes on the checked layout when it is shown, otherwise on the title
        (if (checked) checkedLayout else null)
            ?.setBackgroundResource(if (kind == 2) R.drawable.settings_options_panel_top_selector else R.drawable.settings_options_panel_single_selector)
            ?: (if (!checked) titleView else null)?.setBackgroundResource(if (kind == 2) R.drawable.settings_options_panel_top_selector else R.drawable.settings_options_panel_single_selector)

        itemView.requestLayout()
    }

    override fun onClick(v: View) {
        // The click is handled 100 ms later through ClickRunnable, not in this call.
        v.postDelayed(ClickRunnable(this), 100L)
    }
}
