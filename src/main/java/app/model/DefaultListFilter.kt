/*
 * Returns true only for a SpaceCategory whose extraInfo is "defaultList"; other types throw.
 */
package app.model

import com.samsung.android.app.reminder.model.type.SpaceCategory

class DefaultListFilter : Function1<Any, Any> {

   override fun invoke(any: Any): Any {
        return "defaultList" == (any as SpaceCategory).extraInfo
    }
}
