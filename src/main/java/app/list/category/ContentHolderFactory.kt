/*
 * Creates a TryTheseOutViewHolder with its fixed layout. The parent must be a ViewGroup and the
 * listener a non-null ListActionCallback, or the casts throw.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup
class ContentHolderFactory : Function2<Any?, Any?, Any> {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return TryTheseOutViewHolder(
            parent as ViewGroup,
            R.layout.choose_this_one_to_play,
            listener as ListActionCallback
        )
    }
}
