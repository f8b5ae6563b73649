package app.list.category

import android.view.ViewGroup
import functions.ComposableFunction

/**
 * Builds the summary holder; parent must be a ViewGroup.
 */
class SummaryHolderFactory : ComposableFunction {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return SummaryHolder(
            parent as ViewGroup,
            R.layout.from_dust_i_became_magic_gem,
            listener as BindingCallback?
        )
    }
}
