/*
 * Creates a SyncStatusViewHolder with its fixed layout. The listener may be null, but the parent
 * must be a ViewGroup or the cast throws.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup
class SeparatorHolderFactory : Function2<Any?, Any?, Any> {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return SyncStatusViewHolder(
            parent as ViewGroup,
            R.layout.check_his_status_my_lord,
            listener as ListActionCallback?
        )
    }
}
