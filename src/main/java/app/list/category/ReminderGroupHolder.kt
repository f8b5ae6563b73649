/*
 * Binds two kinds of list item into one card layout. A CallbackReminder acts as the anchor and
 * shows a count and selection controls; a CallbackFollower shows only its text. Anchor-only
 * behavior is enforced by type checks in getAnchorView, toggle and bindContent. getReminder hands
 * out copies made with ReminderCopyUtils rather than the bound item. Margins and the rounded
 * background are recomputed from neighbor types in applySpacingWithPrevious.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils
import com.samsung.android.app.reminder.model.type.CallbackFollower
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils
import com.samsung.android.app.reminder.ui.common.utils.MarginUtils
import com.samsung.android.app.reminder.ui.list.BackgroundType
import java.util.Locale

/**
 * ViewHolder for callback reminder cards and their follower items.
 */
class ReminderGroupHolder(parent: ViewGroup, val listener: ListActionCallback?) :
    ReminderViewHolder(parent, R.layout.write_stat_menu, listener!!) {

    /**
     * Both views are looked up in initViews and stay null if the layout lacks them, so every use
     * is null-safe.
     */
    var countView: TextView? = null
    var descriptionView: TextView? = null

    override fun initViews() {
        super.initViews()
        countView = itemView.findViewById(R.id.drop_border)
        descriptionView = itemView.findViewById(R.id.status_second_line)
    }

    /**
     * Only anchors expose the card as the anchor view; followers return null.
     */
    override fun getAnchorView(): View? {
        return if (item is CallbackReminder) itemView else null
    }

    /**
     * Toggling is ignored for followers and for any other item type.
     */
    override fun toggle() {
        if (item is CallbackReminder) {
            super.toggle()
        }
    }

    override fun getReminder(item: ListItem?): Reminder? {
        if (item == null) return null
        if (item is CallbackReminder) {
            val reminder = item
            val reminders = reminder.reminders
            // Deep copy of every grouped reminder
            val deepCopyList = ArrayList<Reminder>(CollectionUtils.sizeOrZero(reminders))
            for (subReminder in reminders) {
                deepCopyList.add(ReminderCopyUtils.copyReminder(subReminder))
            }
            // The rebuilt group keeps the call number and expanded state but holds the copied
            // reminders.
            val baseReminder = CallbackReminder(reminder.callNumber, deepCopyList)
            baseReminder.isExpanded = reminder.isExpanded
            return baseReminder
        }
        // Any other non-null item must be a Reminder, or the cast throws.
        return ReminderCopyUtils.copyReminder(item as Reminder)
    }

    override fun bindContent() {
        // Alpha is reset to fully opaque on each bind, whatever an earlier bind left.
        itemView.alpha = 1f

        if (item is CallbackReminder) {
            val reminder = item as CallbackReminder
            bindReminder(reminder)

            val count = reminder.size
            countView?.let {
                // The count badge appears only for groups of two or more. A size of 3 shows "3"
                // and sets a CountClickListener with 0; a size of 1 hides the badge.
                it.visibility = if (count > 1) View.VISIBLE else View.GONE
                if (it.visibility == View.VISIBLE) {
                    it.text = String.format(Locale.getDefault(), "%d", count)
                    it.setOnClickListener(CountClickListener(this, 0))
                }
            }

            descriptionView?.let {
                it.text = CardDataUtils.getCardMessageExtra(reminder.cardData)
                // Empty extra text hides the description line.
                it.visibility = if (it.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            updateVisibility(true)
        } else if (item is CallbackFollower) {
            val follower = item as CallbackFollower
            bindReminder(follower)
            countView?.visibility = View.GONE
            descriptionView?.let {
                it.text = CardDataUtils.getCardMessageExtra(follower.cardData)
                it.visibility = if (it.text.isNotEmpty()) View.VISIBLE else View.GONE
            }
            updateVisibility(false)
        }
    }

    override fun applySpacingWithPrevious(prevType: Int, prevElevationType: Int, nextElevationType: Int) {
        // Rounding depends on the previous neighbor having elevation type 16 and the next one not
        // having type 17.
        val rounded = BackgroundType.getRounded(prevElevationType == 16, nextElevationType != 17)
        // While the card is being moved, the new background is applied once the move ends
        if (currentBackground == BackgroundType.MOVING) {
            previousBackground = rounded
        } else {
            currentBackground = rounded
        }

        updateBackground()

        // A top gap is added only after a real item whose type is not 16 or 17; the first item,
        // with -1, gets none.
        val topOffset = if (prevType != -1 && prevType != 16 && prevType != 17) {
            itemView.resources.getDimensionPixelOffset(R.dimen.list_default_elevation_info_gap)
        } else {
            0
        }

        // The last item (-1) gets the reorderMode value plus the screen padding. A next item of
        // type 1 or 16 gets the group-end spacing, and anything else gets 0.
        val bottomOffset = if (nextElevationType == -1) {
            callback.reorderMode + itemView.resources.getDimension(R.dimen.screen_default_padding).toInt()
        } else if (nextElevationType == 1 || nextElevationType == 16) {
            itemView.resources.getDimension(R.dimen.group_last_spacing).toInt()
        } else {
            0
        }

        MarginUtils.setViewMargins(itemView, topOffset, bottomOffset, 5)
        updateBackground()
    }

    fun updateVisibility(isAnchor: Boolean) {
        val isPremium = listener?.isPremium ?: false
        // Anchors show selectCheckBox when not premium and checkBox when premium, never both.
        // Followers hide both checkboxes and the local card view.
        if (isAnchor) {
            if (!isPremium) {
                selectCheckBox?.visibility = View.VISIBLE
                checkBox?.visibility = View.GONE
            } else {
                selectCheckBox?.visibility = View.GONE
                checkBox?.visibility = View.VISIBLE
            }
            localCardView?.visibility = View.VISIBLE
        } else {
            selectCheckBox?.visibility = View.GONE
            checkBox?.visibility = View.GONE
            localCardView?.visibility = View.GONE
        }
    }

    companion object {
        const val DEFAULT_STATE: Int = 0
    }
}
