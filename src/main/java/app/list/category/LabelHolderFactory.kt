/*
 * Creates a SearchFilterItemViewHolder with its fixed layout. The parent must be a ViewGroup and
 * the listener a non-null ListActionCallback, or the casts throw.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup
class LabelHolderFactory : Function2<Any?, Any?, Any> {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return SearchFilterItemViewHolder(
            parent as ViewGroup,
            R.layout.okay_ill_quit_then,
            listener as ListActionCallback
        )
    }
}
