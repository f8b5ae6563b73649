package app.list.category

import android.view.ViewGroup
import functions.ComposableFunction

/**
 * Builds the label holder; parent must be a ViewGroup.
 */
class LabelHolderFactory : ComposableFunction {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return AddPresenterImpl(
            parent as ViewGroup,
            R.layout.okay_ill_quit_then,
            listener as BindingCallback?
        )
    }
}
