/*
 * Reads the uuid of every reminder row whose four is_deleted_for_* flags and group_type are all 0,
 * using the connection passed in as the untyped argument, and returns them as a list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

internal class ActiveReminderUuidsQuery : (Any?) -> List<String>? {
    override operator fun invoke(p1: Any?): List<String>? {
        val connection = p1 as SQLiteConnection
        val common_dao_impl_sqlstatement = connection.prepare("SELECT uuid FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND group_type = 0")
        try {
            val _result = ArrayList<String>()
            // Each step yields one row. When nothing matches, the loop never runs and an empty
            // list is returned rather than null.
            while (common_dao_impl_sqlstatement.step()) {
                val _item: String
                _item = common_dao_impl_sqlstatement.getText(0)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement even if step or getText throws.
            common_dao_impl_sqlstatement.close()
        }
    }
}
