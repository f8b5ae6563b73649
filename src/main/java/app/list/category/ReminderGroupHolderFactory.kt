/*
 * Creates a ReminderGroupHolder from a ViewGroup parent; a null listener is rejected by the
 * holder's constructor, not here.
 */
package app.list.category

import android.view.ViewGroup
class ReminderGroupHolderFactory : Function2<Any?, Any?, Any> {
    override fun invoke(parent: Any?, listener: Any?): Any {
        return ReminderGroupHolder(
            parent as ViewGroup,
            listener as ListActionCallback?
        )
    }
}
