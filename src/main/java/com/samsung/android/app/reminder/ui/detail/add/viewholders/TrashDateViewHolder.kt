/*
 * A row that shows how many days a trashed reminder has left. Only bindDisabled can make the date
 * visible, and only for a TrashItem with trashType 4; every other bind path hides it. The count is
 * 30 days after the item's inserted time, minus today, both taken as Julian days.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders

import android.view.View
import android.widget.TextView
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.libcalendar.time.CalendarTime
import app.reminder.attachment.TrashItem

class TrashDateViewHolder(initView: View) : BaseReminderViewHolder(initView) {

    val rootView: View = initView
    /**
     * Nullable, so a layout without the date view is bound without errors and simply shows
     * nothing.
     */
    val dateText: TextView? = initView.findViewById(0x7f0a0a03)

    /** The trash date line is plain text, never selectable. */
    override fun isCheckable(): Boolean = false

    /**
     * In this bind mode the date line is always hidden.
     */
    override fun bindContent(reminder: Reminder) {
        dateText?.let { it ->
            it.visibility = View.GONE
        }
    }

    override fun bindDisabled(reminder: Reminder) {
        // Any other reminder or trash type hides the date line.
        if (reminder is TrashItem && reminder.trashType == 4) {
            dateText?.let { view ->
                val deletedTime = reminder.insertedTime
                // Adds 30 days to the time the item was inserted.
                val endDate = CalendarTime.now().set(deletedTime).addDay(30)
                // Days are compared as whole Julian days, so the time of day does not matter; an
                // item inserted 10 days ago gives 20.
                val remainingDays = endDate.julianDay - CalendarTime.now().julianDay
                val resources = itemView.context.resources
                val resId = 2131820549
                // The count picks the plural form and also fills the format argument.
                val pluralString = resources.getQuantityString(resId, remainingDays, remainingDays)
                view.text = pluralString
                view.visibility = View.VISIBLE
                Unit
            }
        } else {
            dateText?.let { view ->
                view.visibility = View.GONE
                Unit
            }
        }
    }

    /**
     * Pending binds also hide the date line.
     */
    override fun bindPending(reminder: Reminder) {
        dateText?.let { it ->
            it.visibility = View.GONE
            Unit
        }
    }
}
