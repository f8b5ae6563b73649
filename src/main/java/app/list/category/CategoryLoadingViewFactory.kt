/*
 * Builds a SuggestionViewHolder from the recommendation loading item layout, passing the parent
 * and callback through unchanged.
 */
package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

class CategoryLoadingViewFactory : (ViewGroup, ListActionCallback) -> SuggestionViewHolder {
    override fun invoke(parent: ViewGroup, callback: ListActionCallback): SuggestionViewHolder {
        return SuggestionViewHolder(parent, R.layout.list_recommendation_loading_item, callback)
    }
}
