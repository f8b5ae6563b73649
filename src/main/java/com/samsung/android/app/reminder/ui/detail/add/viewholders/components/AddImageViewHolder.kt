/*
 * Binds the row that holds the attached-image grid in the add screen. Each bind runs the base bind
 * first, then asks the presenter, cast to AddPresenterImpl, to removeLoadingImage, but only on the
 * first bind of this holder. It then sets the grid's start padding and the backgrounds of both the
 * container and the grid, choosing between two resources by the adapter's isGroupReminder flag.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components

import android.view.View
import android.widget.LinearLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder
import com.samsung.android.app.reminder.ui.detail.add.viewholders.DimenUtils
import ui.addreminder.AddReminderListener

class AddImageViewHolder(initView: View) : BaseReminderViewHolder(initView) {
    /**
     * Both views are looked up once, when the holder is built; the !! makes a layout that lacks
     * either id fail then rather than at bind time.
     */
    val container: LinearLayout = itemView.findViewById<LinearLayout>(R.id.adapter_item_container)!!
    val imageGrid: AddImageGridView = itemView.findViewById<AddImageGridView>(R.id.gridView)!!

    /**
     * Starts true and is cleared after the first cleanup, so later binds of this same holder skip
     * removeLoadingImage; a newly created holder calls it again.
     */
    var pendingLoadingCleanup = true

    /**
     * Empty because bind does all the work for this row; the disabled and pending variants below
     * are empty too.
     */
    override fun bindContent(reminder: Reminder) {}

    override fun bind(
        reminder: Reminder,
        position: Int,
        presenter: AddReminderListener,
        state: ViewModeChangeListener,
        callback: AddListAdapter
    ) {
        // The cleanup below reads this.presenter, the base class property, not the presenter
        // parameter, and casts it to AddPresenterImpl; a presenter of any other type throws
        // ClassCastException.
        super.bind(reminder, position, presenter, state, callback)

        if (pendingLoadingCleanup) {
            (this.presenter as AddPresenterImpl).removeLoadingImage()
            pendingLoadingCleanup = false
        }

        if (callback.isGroupReminder) {
            // Only the start padding differs between the two cases; top and end keep their current
            // values and bottom is forced to 0 in both.
            imageGrid.setPaddingRelative(
                DimenUtils.getPixelSize(itemView, 2131167350),
                imageGrid.paddingTop,
                imageGrid.paddingEnd,
                0
            )
        } else {
            imageGrid.setPaddingRelative(
                DimenUtils.getPixelSize(itemView, 2131165277),
                imageGrid.paddingTop,
                imageGrid.paddingEnd,
                0
            )
        }


        if (callback.isGroupReminder) {
            // Container and grid always receive the same drawable resource, picked by the same
            // group flag as the padding.
            container.background = itemView.context.getDrawable(2131102510)
            imageGrid.background = itemView.context.getDrawable(2131102510)
        } else {
            container.background = itemView.context.getDrawable(2131101450)
            imageGrid.background = itemView.context.getDrawable(2131101450)
        }
    }

    override fun bindDisabled(reminder: Reminder) {}

    override fun bindPending(reminder: Reminder) {}

    override fun isCheckable(): Boolean = false
}
