package app.list.category

import android.view.ViewGroup
import functions.ComposableFunction

/**
 * Builds the feedback holder; parent must be a ViewGroup.
 */
class PlaceholderHolderFactory : ComposableFunction {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return FeedbackViewHolder(
            parent as ViewGroup,
            R.layout.spirit_return_to_the_keyboard_please,
            listener as BindingCallback?
        )
    }
}
