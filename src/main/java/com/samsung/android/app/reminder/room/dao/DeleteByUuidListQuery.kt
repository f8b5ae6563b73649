/*
 * Runs a caller-built statement once, binding the given uuids to its placeholders in list order.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class DeleteByUuidListQuery(
    private val query: String,
    private val uuids: List<String>,
) : (Any?) -> Unit {
    override operator fun invoke(p1: Any?) {
        val connection = p1 as SQLiteConnection
        val common_dao_impl_sqlstatement = connection.prepare(query)
        try {
            // Placeholders are 1-based, so uuids [a, b] bind to 1 and 2, and the query needs one
            // placeholder per uuid. An empty list binds nothing.
            var _argIndex: Int = 1
            for (_item: String in uuids) {
                common_dao_impl_sqlstatement.bindText(_argIndex, _item)
                _argIndex = _argIndex + 1
            }
            common_dao_impl_sqlstatement.step()
        } finally {
            common_dao_impl_sqlstatement.close()
        }
    }
}
