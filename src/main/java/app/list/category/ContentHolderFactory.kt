package app.list.category

import android.view.ViewGroup
import functions.ComposableFunction

/**
 * Builds the content holder; parent must be a ViewGroup or the cast throws.
 */
class ContentHolderFactory : ComposableFunction {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return TryTheseOutViewHolder(
            parent as ViewGroup,
            R.layout.choose_this_one_to_play,
            listener as BindingCallback?
        )
    }
}
