/*
 * Reads and writes a SpaceCategory's spaceId directly; a null value is accepted and stored as is.
 */
package com.samsung.android.app.reminder.ui.list.main

import com.samsung.android.app.reminder.model.type.SpaceCategory

object SpaceCategorySpaceIdAccessor {
    fun get(category: SpaceCategory): String? {
        return category.spaceId
    }

    fun set(category: SpaceCategory, value: String?) {
        category.spaceId = value
    }
}
