/*
 * Returns, as an untyped value, the pixel height of a grid of the visible category cards. The
 * window size class is used as the number of cards per row.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils

class ListHeightCalculator(val holder: ListCategoryViewHolder) : Function0<Any> {
    override fun invoke(): Any {
        val context = holder.itemView.context

        val cardCount = holder.adapter.holder.getVisibleCategoryCount()

        val windowSizeClass = LayoutParamsUtils.getWindowSizeClass(context)
        // Rows round up. For example, 7 cards at 3 per row give 3 rows, so the height is 3 card
        // heights plus 4 spacings, minus the bottom scroll padding.
        var rows = cardCount / windowSizeClass
        if (cardCount % windowSizeClass != 0) {
            rows++
        }

        val cardHeight = context.resources.getDimensionPixelSize(R.dimen.category_card_height) * rows
        // One vertical spacing more than there are rows
        rows++
        val verticalSpacing = context.resources.getDimensionPixelSize(R.dimen.category_item_vertical_padding)
        val scrollPadding = context.resources.getDimensionPixelSize(R.dimen.category_scroll_padding_bottom)

        return (rows * verticalSpacing) + cardHeight - scrollPadding
    }
}
