package app.list.category

import android.view.ViewGroup
import functions.ComposableFunction

/**
 * Builds the sync status holder; parent must be a ViewGroup.
 */
class SeparatorHolderFactory : ComposableFunction {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return SyncStatusViewHolder(
            parent as ViewGroup,
            R.layout.check_his_status_my_lord,
            listener as BindingCallback?
        )
    }
}
