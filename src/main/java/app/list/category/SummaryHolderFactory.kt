/*
 * Creates a NestedListViewHolder with its fixed layout. The parent must be a ViewGroup and the
 * listener a non-null ListActionCallback, or the casts throw.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup
class SummaryHolderFactory : Function2<Any?, Any?, Any> {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return NestedListViewHolder(
            parent as ViewGroup,
            R.layout.from_dust_i_became_magic_gem,
            listener as ListActionCallback
        )
    }
}
