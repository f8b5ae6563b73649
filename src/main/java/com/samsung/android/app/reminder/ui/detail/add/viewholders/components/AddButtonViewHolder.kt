package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.view.View
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder

/**
 * The "add image" row under the attached images (view type 8). The adapter enables its label and
 * button while fewer than 8 files are attached and none is still loading; a tap opens the gallery.
 * Images are added only while the reminder is edited.
 */
class AddButtonViewHolder(initView: View) : BaseReminderViewHolder(initView) {
    val addButton: View = initView.findViewById(R.id.button_primary) ?: initView
    val addLabel: View = initView.findViewById(R.id.hint_text) ?: initView

    init {
        addButton.setOnClickListener {
            if (addButton.isEnabled) {
                adapter?.adapterCallback?.addView?.openGallery(false)
            }
        }
    }

    override fun isCheckable(): Boolean = addButton.isEnabled

    override fun bindContent(reminder: Reminder?) {
        itemView.visibility = View.VISIBLE
    }

    override fun bindDisabled(reminder: Reminder?) {
        itemView.visibility = View.GONE
    }

    override fun bindPending(reminder: Reminder?) {
        itemView.visibility = View.GONE
    }
}
