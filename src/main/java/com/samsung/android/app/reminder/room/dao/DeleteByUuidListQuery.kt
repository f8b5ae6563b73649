package com.samsung.android.app.reminder.room.dao

import re.l_2

/**
 * The query must contain exactly one placeholder for each uuid, numbered from 1 in list order.
 */
internal class DeleteByUuidListQuery(
    private val query: String,
    private val uuids: List<String>,
) : l_2 {
    override operator fun invoke(p1: Any?) {
        val connection = p1 as F1.b_2
        val common_dao_impl_sqlstatement = connection.w0(query)
        try {
            var _argIndex: Int = 1
            for (_item: String in uuids) {
                common_dao_impl_sqlstatement.x(_argIndex, _item)
                _argIndex = _argIndex + 1
            }
            // A single step is enough to run the statement, since it returns no rows.
            common_dao_impl_sqlstatement.u0()
        } finally {
            common_dao_impl_sqlstatement.close()
        }
    }
}
