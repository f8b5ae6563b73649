/*
 * Binds a TryItInfo suggestion row: its title, a subtitle that may be generated, up to five
 * read-only checkbox rows, and click and long-click listeners. bindContent uses views that
 * initViews looks up once. It ends by dimming or enabling the row based on callback.isPremium.
 * applyItemSpacing sets margins and accessibility order, and treats type 14, the list type of
 * ExpandableSectionItem, as a special case.
 */
package app.list.category

import app.log2.Logger2
import android.content.res.ColorStateList
import android.view.ViewGroup
import android.view.View
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.common.utils.MarginUtils
import com.samsung.android.libcalendar.time.CalendarTime

class TryTheseOutViewHolder(parent: ViewGroup, layoutResId: Int, callback: ListActionCallback) : ListItemViewHolder(parent, layoutResId, callback), CheckableItem {

    var titleView: TextView? = null
    var subtitleView: TextView? = null
    var checkItemsLayout: LinearLayout? = null

    override fun initViews() {
        titleView = itemView.findViewById<TextView>(2131364363)
        subtitleView = itemView.findViewById<TextView>(2131364362)
        checkItemsLayout = itemView.findViewById<LinearLayout>(2131364357)
    }

    /**
     * Ignores its argument. The row is always dimmed to 0.6 and made unclickable, unfocusable and
     * disabled.
     */
    override fun setHighlighted(highlighted: Boolean) {
        itemView.apply {
            alpha = 0.6f
            isClickable = false
            isFocusable = false
            isEnabled = false
        }
    }

    override fun setSelectable(selectable: Boolean) {
        itemView.apply {
            alpha = 1.0f
            isClickable = true
            isFocusable = true
            isEnabled = true
        }
    }

    override fun bindContent() {
        val item = this.item
        if (item is TryItInfo) {
            // New listeners are built on every bind, so each one refers to the item currently
            // shown.
            itemView.setOnClickListener(ItemClickListener(this, item))
            itemView.setOnLongClickListener(PressResetLongClickListener(this))

            titleView?.text = item.title
            subtitleView?.let {
                // A subtitle is generated only for id 1 with an empty subTitle. In every other
                // case, an empty subTitle hides the view with GONE.
                if (item.id == 1 && item.subTitle.isEmpty()) {
                    // Sample recurrence text for the item without a subtitle
                    val calendarTime = CalendarTime.now()
                    val subTitle = com.samsung.android.libcalendar.picker.repeat.core.RepeatTextFormatter.getRepeatText(
                        itemView.context, "FREQ=MONTHLY;INTERVAL=1;WKST=SU;BYMONTHDAY=25", "", 0, 4, 1, "",
                        calendarTime, 0, calendarTime, calendarTime, false, false
                    )
                    it.text = subTitle
                    it.visibility = View.VISIBLE
                } else {
                    it.text = item.subTitle
                    it.visibility = if (item.subTitle.isNotEmpty()) View.VISIBLE else View.GONE
                }
            }

            checkItemsLayout?.let { layout ->
                val checkItems = item.checkItems
                if (!checkItems.isNullOrEmpty()) {
                    layout.visibility = View.VISIBLE
                    // At most five rows are shown: seven check items give five rows, and three
                    // give three.
                    val limit = minOf(5, checkItems.size)
                    // Asks for exactly limit child rows before the loop reads child i.
                    ViewAnimationUtils.ensureChildCount(layout, limit)
                    for (i in 0 until limit) {
                        val child = layout.getChildAt(i)
                        child?.findViewById<CheckBox>(2131363323)?.apply {
                            // The value 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so screen readers
                            // skip the box. They read the row's text instead, which is set to 1,
                            // IMPORTANT_FOR_ACCESSIBILITY_YES.
                            importantForAccessibility = 2
                            isClickable = false
                            background = null
                            buttonTintList = ColorStateList.valueOf(itemView.context.getColor(2131101570))
                        }
                        LayoutParamsUtils.applyMarginParams(child?.findViewById<View>(2131362236), StartMarginResetter())
                        child?.findViewById<TextView>(2131363325)?.apply {
                            // Each entry of checkItems is a resource id for that row's text.
                            text = itemView.resources.getText(checkItems[i])
                            importantForAccessibility = 1
                        }
                    }
                } else {
                    layout.visibility = View.GONE
                }
            }

            if (this.callback.isPremium()) {
                setHighlighted(false)
            } else {
                setSelectable(false)
            }
        } else {
            Logger2.logError("TryTheseOutItemViewHolder", "Cannot bind. listItem is not TryItInfo or is null. Type: ${item?.listType ?: -1}")
        }
    }

    /**
     * The first margin value is the dimension only when itemType is 14, and 0 otherwise. The
     * second is the dimension, plus the reorder-mode value when prevType is -1.
     */
    override fun applyItemSpacing(itemType: Int, prevType: Int) {
        super.applyItemSpacing(itemType, prevType)
        MarginUtils.setViewMargins(
            itemView,
            if (itemType == 14) itemView.resources.getDimension(2131166187).toInt() else 0,
            itemView.resources.getDimension(2131166187).toInt() +
                    if (prevType == -1) this.callback.getReorderMode() else 0,
            5
        )
        // For type 14, screen readers reach this row after the view whose id
        // ExpandCollapseViewHolder uses for its expand label. The value -1 clears that ordering.
        itemView.accessibilityTraversalAfter = if (itemType == 14) 2131364359 else -1
    }
}
