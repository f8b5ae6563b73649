package com.samsung.android.app.reminder.room.dao

import re.l_2

/**
 * Lists uuids of reminders not marked deleted for cloud, gear, graph or group share, with
 * group_type 0; returns an empty list, never null, when nothing matches.
 */
internal class ActiveReminderUuidsQuery : l_2 {
    override operator fun invoke(p1: Any?): List<String>? {
        val connection = p1 as F1.b_2
        val common_dao_impl_sqlstatement = connection.w0("SELECT uuid FROM reminder WHERE is_deleted_for_cloud = 0 AND is_deleted_for_gear = 0 AND is_deleted_for_graph = 0 AND is_deleted_for_group_share = 0 AND group_type = 0")
        try {
            val _result = ArrayList<String>()
            while (common_dao_impl_sqlstatement.u0()) {
                val _item: String
                // Column 0 is uuid, the only selected column.
                _item = common_dao_impl_sqlstatement.k0(0)
                _result.add(_item)
            }
            return _result
        } finally {
            common_dao_impl_sqlstatement.close()
        }
    }
}
