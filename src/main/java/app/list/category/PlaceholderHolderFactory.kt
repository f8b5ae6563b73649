/*
 * Creates a FeedbackViewHolder with its fixed layout. The listener may be null, but the parent
 * must be a ViewGroup or the cast throws.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.ViewGroup
class PlaceholderHolderFactory : Function2<Any?, Any?, Any> {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return FeedbackViewHolder(
            parent as ViewGroup,
            R.layout.spirit_return_to_the_keyboard_please,
            listener as ListActionCallback?
        )
    }
}
