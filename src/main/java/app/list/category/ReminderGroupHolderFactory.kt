package app.list.category

import android.view.ViewGroup
import functions.ComposableFunction

/**
 * Builds a ReminderGroupHolder; parent must be a ViewGroup.
 */
class ReminderGroupHolderFactory : ComposableFunction {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return ReminderGroupHolder(
            parent as ViewGroup,
            listener as BindingCallback?
        )
    }
}
