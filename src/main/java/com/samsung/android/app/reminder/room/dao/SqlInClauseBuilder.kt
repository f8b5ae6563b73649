/*
 * Finishes an IN-clause query by appending one ? per list element and then the suffix. For three
 * elements and suffix ")" it appends "?,?,?)".
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.appendPlaceholders

object SqlInClauseBuilder {

    @JvmStatic
    fun buildInClause(
        arr: List<*>,
        builder: StringBuilder,
        suffix: String,
        message: String,
    ): String {
        appendPlaceholders(builder, arr.size)
        builder.append(suffix)
        // message is used only if the built string were null.
        return checkNotNull(builder.toString()) { message }
    }
}
