/*
 * Maps a list row to its type as a comparable key, which may be null.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import reminder.list2.ListItem2

class SpaceTypeMapper : (ListItem2) -> Comparable<*>? {
    override fun invoke(obj: ListItem2): Comparable<*>? {
        return obj.type
    }
}
