/*
 * Gives Room a delete statement for `due_date` rows matched by `_id`, and binds the entity's id as
 * a long to its single placeholder.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteStatement
import androidx.room.EntityDeleteOrUpdateAdapter
import com.samsung.android.app.reminder.model.type.DueDate

class DueDateDeletionAdapter : EntityDeleteOrUpdateAdapter<DueDate>() {
   
   override fun createQuery(): String {
      return "DELETE FROM `due_date` WHERE `_id` = ?"
   }

   override fun bind(st: SQLiteStatement, obj: DueDate) {
      st.bindLong(1, obj.id.toLong())
   }
}
