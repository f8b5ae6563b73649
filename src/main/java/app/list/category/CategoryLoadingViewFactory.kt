package app.list.category

import android.view.ViewGroup
import com.samsung.android.app.reminder.R

/**
 * Creates the placeholder row shown while recommendations are loading.
 */
class CategoryLoadingViewFactory : (ViewGroup, BindingCallback) -> SuggestionViewHolder {
    override fun invoke(parent: ViewGroup, callback: BindingCallback): SuggestionViewHolder {
        return SuggestionViewHolder(parent, R.layout.list_recommendation_loading_item, callback)
    }
}
