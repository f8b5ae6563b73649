/*
 * Binds one tappable condition row whose three child views are looked up once, when the holder is
 * built. Taps are switched on and off through the clickable and enabled flags of the root layout.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder

class ConditionItemViewHolder(initView: View) : BaseReminderViewHolder(initView) {
    val context: Context
    val titleView: TextView
    val iconView: ImageView
    val rootLayout: ConstraintLayout

    /**
     * The layout must contain title_text, condition_icon and root_layout, because a missing view
     * assigned to these non-null fields throws while the holder is built.
     */
    init {
        context = itemView.context
        titleView = itemView.findViewById(R.id.title_text)
        iconView = itemView.findViewById(R.id.condition_icon)
        rootLayout = itemView.findViewById(R.id.root_layout)
    }

    override fun setupClick(reminder: Reminder) {
        // setupClick installs CategoryAddClickListener, and enableClick installs
        // the same listener, so re-enabling a row keeps what a tap does.
        rootLayout.setOnClickListener(CategoryAddClickListener(this))
    }

    /**
     * The click listener stays installed; only the cleared clickable and enabled flags block taps
     * until enableClick sets them back.
     */
    override fun disableClick(reminder: Reminder) {
        rootLayout.let {
            it.isClickable = false
            it.isEnabled = false
        }
    }

    override fun enableClick(reminder: Reminder) {
        rootLayout.let {
            it.isClickable = true
            it.isEnabled = true
            it.setOnClickListener(CategoryAddClickListener(this))
        }
    }
}
