/*
 * Applies one of two actions chosen by the type code given at construction. With EXTENSION it
 * passes the extension in first, the reminder in second and the accepted parser to
 * GraphMapper.applyExtension. With any other code it treats first as a list of spaces and second
 * as a mutable list that the accepted category may be removed from.
 */
package com.samsung.android.app.reminder.data.sync.graph

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension
import com.samsung.android.app.reminder.data.sync.graph.extension.parser.ExtensionParser
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.share.Space
import java.util.function.Consumer

/**
 * first and second are cast only inside accept, so arguments that do not fit the type code throw
 * ClassCastException at call time, not at construction.
 */
class GarroVoConsumer(val first: Any, val second: Any, val type: Int) : Consumer<Any> {
    override fun accept(t: Any) {
        when (type) {
            EXTENSION -> {
                val outlookExtension = first as OutlookExtension
                GraphMapper.applyExtension(outlookExtension, second as Reminder, t as ExtensionParser)
            }
            else -> {
                // Drops the category's space id once a space with the same space and group id is found
                val category = t as SpaceCategory
                for (space in first as List<Space>) {
                    if (space.spaceId == category.spaceId && space.groupId == category.groupId) {
                        (second as MutableList<Any?>).remove(category.spaceId)
                        // Leaving at the first match means each accepted category removes at most
                        // one entry from second.
                        break
                    }
                }
            }
        }
    }

    companion object {
        const val EXTENSION = 0
    }
}
