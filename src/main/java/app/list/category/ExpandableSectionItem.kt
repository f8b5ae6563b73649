/*
 * List item for a collapsible section, holding its entries along with expand and animation flags.
 */
package app.list.category

import com.samsung.android.app.reminder.model.type.ListItem

class ExpandableSectionItem : ListItem {
    val items = ArrayList<Any>()
    val extraItems = ArrayList<Any>()
    var isExpanded: Boolean = true
    var shouldAnimate: Boolean = true
    /**
     * Every instance reports id 0 and list type 14.
     */
    override val id: Int get() = 0
    override val listType: Int get() = 14

    /**
     * Only items is compared, so a change to extraItems, isExpanded or shouldAnimate alone counts
     * as the same content.
     */
    override fun isContentTheSame(other: ListItem?): Boolean {
        if (other !is ExpandableSectionItem) return false
        return items.size == other.items.size && (items == other.items)
    }
}
