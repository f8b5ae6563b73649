/*
 * Maps a list row to its space id, which may be null.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import reminder.list2.ListItem2

class SpaceIdMapper : (ListItem2) -> String? {
    override fun invoke(obj: ListItem2): String? {
        return obj.spaceId
    }
}
