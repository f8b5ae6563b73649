package app.list.category

import android.view.ViewGroup

/**
 * Creates the spacer row, which has no layout resource of its own.
 */
class CategorySpacerViewFactory : (ViewGroup, BindingCallback) -> ExpandCollapseViewHolder {
    override fun invoke(parent: ViewGroup, callback: BindingCallback): ExpandCollapseViewHolder {
        return ExpandCollapseViewHolder(parent, callback)
    }
}
