/*
 * Maps list view-type ints to functions that build row holders. create looks the type up in the
 * shared instance's map and falls back to NoOpViewHolder when the type is unknown or its factory
 * returns null, so callers always get a holder.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup

class ViewHolderFactory(val factories: Map<Int, (ViewGroup, ListActionCallback) -> ListItemViewHolder?>) {

    companion object {
        @JvmField
        val instance: ViewHolderFactory = ViewHolderFactory(
            mapOf<Int, Any>(
                1 to CategoryHeaderViewFactory(),
                2 to CategoryItemViewFactory(),
                3 to CategoryFooterViewFactory(),
                4 to CategoryLoadingViewFactory(),
                6 to CategoryEmptyViewFactory(),
                100 to CategoryDividerViewFactory(),
                7 to CategoryWrapViewFactory(),
                9 to CategoryTitleViewFactory(),
                10 to CategoryChipViewFactory(),
                13 to CategoryCountViewFactory(),
                12 to CategoryListViewFactory(),
                14 to CategorySpacerViewFactory(),
                15 to ContentHolderFactory(),
                16 to ReminderGroupHolderFactory(),
                17 to GroupHolderFactory(),
                19 to PlaceholderHolderFactory(),
                20 to LabelHolderFactory(),
                21 to SummaryHolderFactory(),
                22 to SeparatorHolderFactory()
            ) as Map<Int, (ViewGroup, ListActionCallback) -> ListItemViewHolder?>
        )

        @JvmStatic
        fun create(viewGroup: ViewGroup, viewType: Int, callback: ListActionCallback): ListItemViewHolder {
            // For example, viewType 5 finds no factory, so create returns a NoOpViewHolder built
            // from the no-op layout.
            val factory: ((ViewGroup, ListActionCallback) -> ListItemViewHolder?)? = instance.factories[viewType]
            return factory?.invoke(viewGroup, callback)
                ?: NoOpViewHolder(viewGroup, R.layout.item_category_no_op, callback)
        }
    }
}
