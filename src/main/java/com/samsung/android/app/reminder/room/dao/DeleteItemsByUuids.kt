/*
 * Runs the given SQL once on the connection, binding groupId to parameter 1 and each uuid, in list
 * order, from parameter 2 onward.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class DeleteItemsByUuids(val sql: String, val groupId: Long, val uuids: List<String>): (SQLiteConnection) -> Unit {
   override fun invoke(conn: SQLiteConnection): Unit {
      conn.prepare(sql).use { st ->
         st.bindLong(1, groupId)
         uuids.forEachIndexed { index, uuid -> st.bindText(index + 2, uuid) }
         st.step()
      }

   }

}
