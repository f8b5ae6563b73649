package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

/**
 * The row that shows the space (category) of the reminder (view type 12); the adapter fills the
 * icon and the label from the presenter's selected space. A tap opens the category picker while
 * the reminder is edited (the view mode listener's id 11).
 */
class SpaceCategoryViewHolder(initView: View) : BaseReminderViewHolder(initView) {
    val context: Context = initView.context
    val icon: ImageView = initView.findViewById<ImageView>(R.id.category_icon)!!
    val label: TextView = initView.findViewById<TextView>(R.id.category_name)!!
    private var editable = false

    init {
        itemView.setOnClickListener {
            if (editable && AddUtils.isAddMode(viewMode)) {
                // A new reminder: the view mode listener acts only in modes 1-3, so the row opens the picker.
                adapter?.openCategorySelect()
            } else if (editable) {
                viewModeListener?.onViewModeChanged(11)
            }
        }
    }

    override fun isCheckable(): Boolean = editable

    override fun bindContent(reminder: Reminder?) {
        editable = true
        itemView.isClickable = true
    }

    override fun bindDisabled(reminder: Reminder?) {
        editable = false
        itemView.isClickable = false
    }

    override fun bindPending(reminder: Reminder?) {
        editable = false
        itemView.isClickable = false
    }
}
