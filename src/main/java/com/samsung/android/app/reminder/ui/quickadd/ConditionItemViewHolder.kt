/*
 * Holds the views of one condition row and, when built, gives its clear button an accessibility
 * label and a matching tooltip. The label joins two strings in an order set by text direction, and
 * type 1 picks a different condition string than every other type.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.TooltipCompat
import androidx.recyclerview.widget.RecyclerView
import app.text.locale.LocaleUtils

class ConditionItemViewHolder(val adapter: ConditionItemAdapter, val type: Int, root: View) : RecyclerView.ViewHolder(root) {
    val itemLayout: View? = root.findViewById(2131361959)
    @JvmField
    val textView: TextView? = root.findViewById(2131361967)
    val clearButton: View? = root.findViewById(2131361960)

    init {
        Log.i("QuickAddConditionItemAdapter", "ConditionItemViewHolder, type : $type")
        clearButton?.apply {
            // Each view holder is built for one type, so the label is fixed for the holder's
            // lifetime.
            val clearCondition = when (type) {
                1 -> root.context.getString(2131953610)
                else -> root.context.getString(2131953609)
            }
            // In right-to-left locales the condition string comes first, otherwise the other
            // string leads; the tooltip reuses whatever label was set.
            contentDescription = if (LocaleUtils.isRtl()) {
                "$clearCondition ${root.context.getString(2131953874)}"
            } else {
                "${root.context.getString(2131953874)} $clearCondition"
            }
            TooltipCompat.setTooltipText(this, contentDescription.toString())
        }
    }
}
