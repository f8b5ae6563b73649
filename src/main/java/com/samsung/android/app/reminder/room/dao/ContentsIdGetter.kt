package com.samsung.android.app.reminder.room.dao

import com.samsung.android.app.reminder.model.type.Contents

/** Returns the id of the given contents. */
class ContentsIdGetter : (Contents) -> Any? {
    /**
     * Returns the id unchanged.
     */
    override fun invoke(contents: Contents): Any? = contents.id
}
