/*
 * Builds an ExpandCollapseViewHolder from the parent and callback, with no layout id given here.
 */
package app.list.category

import android.view.ViewGroup

class CategorySpacerViewFactory : (ViewGroup, ListActionCallback) -> ExpandCollapseViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): ExpandCollapseViewHolder {
        return ExpandCollapseViewHolder(parent, callback)
    }
}
