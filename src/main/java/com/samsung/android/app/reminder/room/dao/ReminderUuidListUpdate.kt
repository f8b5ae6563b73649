/*
 * Runs a caller-supplied statement once. It binds 3 to the first placeholder and the uuids to the
 * placeholders after it, with null entries bound as NULL.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class ReminderUuidListUpdate(
    private val query: String,
    private val uuids: List<String?>?,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        val connection = p1 as SQLiteConnection
        val common_dao_impl_sqlstatement = connection.prepare(query)
        try {
            common_dao_impl_sqlstatement.bindLong(1, 3L)
            val list = uuids
            var argIdx: Int = 2
            // A null list binds a single NULL at index 2. The list ["a", null] binds "a" to 2 and
            // NULL to 3, so the query needs one placeholder per entry after the first.
            if (list == null) {
                common_dao_impl_sqlstatement.bindNull(2)
            } else {
                for (i: String? in list) {
                    if (i == null) {
                        common_dao_impl_sqlstatement.bindNull(argIdx)
                    } else {
                        common_dao_impl_sqlstatement.bindText(argIdx, i)
                    }
                    argIdx = argIdx + 1
                }
            }
            common_dao_impl_sqlstatement.step()
        } finally {
            common_dao_impl_sqlstatement.close()
        }
    }
}
