/*
 * Returns the spaceId of a SpaceCategory; any other argument fails the cast with
 * ClassCastException.
 */
package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.SpaceCategory

class SpaceCategoryIdMapper : (Any) -> Any? {
    override fun invoke(obj: Any): Any? {
        val sc = obj as SpaceCategory
        return sc.spaceId
    }
}
