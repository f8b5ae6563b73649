/*
 * List row that hosts the collapsible search filter panel and hands its views to a
 * SearchFilterViewHolder created in initViews. bindContent copies the bound HeaderListItem's
 * stored bitmask and expanded state into that holder, then refreshes the arrow, enablement and
 * checks. The three companion arrays line up by index, pairing each checkbox id with its
 * collapsed-state label id and its flag bit.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup

class SearchFilterItemViewHolder(
    group: ViewGroup,
    layoutId: Int,
    callback: ListActionCallback
) :
    ListItemViewHolder(group, layoutId, callback), CheckableItem {
    private var filterHolder: SearchFilterViewHolder? = null

    /**
     * The argument is ignored; this always disables the filters.
     */
    override fun setHighlighted(highlighted: Boolean) {
        filterHolder?.setFiltersEnabled(false)
    }

    override fun bindContent() {
        val item = item
        val listItem = item as? HeaderListItem ?: null
        listItem?.let { listItem ->
            val currentHolder = filterHolder
            currentHolder?.let {
                // The item's position field carries the filter bitmask here, because setFilterFlag
                // writes the mask back into it.
                it.filterState = listItem
            }
            currentHolder?.let { holder ->
                holder.filterState?.let { listItem ->
                    holder.selectedFlags = listItem.position
                    holder.expanded = listItem.isExpanded
                }
                // Filters are clickable only while the panel is expanded and the callback reports
                // isPremium as false.
                holder.setFiltersEnabled(holder.expanded && !holder.onViewHolderListener.isPremium())
                holder.rotateArrow()
                holder.refreshChecks()
            }
        }
    }

    override fun applyItemSpacing(widthMode: Int, spanCount: Int) {
        super.applyItemSpacing(widthMode, spanCount)
        // Width mode 4 gets the spacer dimension as top margin; every other mode resets it to 0,
        // so a recycled row does not keep a margin from an earlier mode.
        if (widthMode == 4) {
            val view = itemView
            ViewAnimationUtils.setTopMargin(
                view,
                view.resources.getDimensionPixelSize(R.dimen.un_checked_view_bottom_spacer)
            )
        } else {
            ViewAnimationUtils.setTopMargin(itemView, 0)
        }
    }

    override fun initViews() {
        filterHolder = SearchFilterViewHolder(itemView, callback)
    }

    /**
     * The argument is ignored; enablement follows only the expanded state.
     */
    override fun setSelectable(selected: Boolean) {
        filterHolder?.setFiltersEnabled(filterHolder?.expanded ?: false)
    }

    companion object {
        @JvmField
        val checkedIds =
            intArrayOf(
                R.id.navigation_solidarity,
                R.id.navigation_unanswered,
                R.id.navigation_dismissed,
                R.id.navigation_recent
            )

        @JvmField
        val labelIds =
            intArrayOf(
                R.id.navigation_solidarity_label,
                R.id.navigation_unanswered_label,
                R.id.navigation_dismissed_label,
                R.id.navigation_recent_label
            )

        /**
         * filterFlags[i] is the bit for checkedIds[i]; for example, navigation_solidarity at index
         * 0 maps to 8.
         */
        @JvmField
        val filterFlags = intArrayOf(8, 1, 2, 4)
    }
}
