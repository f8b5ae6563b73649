package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import com.samsung.android.app.reminder.model.type.SpaceCategory
import android.text.TextUtils as StringUtil

/**
 * Two behaviours chosen by mode; the input must be a SQLiteConnection for mode 0 and a SpaceCategory
 * otherwise.
 */
class WebCardDirtyUpdate(
    private val reminderUuid: String?,
    private val mode: Int
  ) : (Any?) -> Any {
  // Mode 0 marks the web card of a reminder dirty; any other mode compares the value with a space category's id.
  override fun invoke(input: Any?) = when(mode) {
    0 -> {
      // IN (?) with a single placeholder matches exactly one uuid; a null uuid is bound as NULL
      // and matches no row.
      val statement = (input as SQLiteConnection).prepare("UPDATE sync_dirty_field SET web_card = 1  WHERE reminder_uuid IN (?)")
      try {
        if (reminderUuid == null) {
          statement.bindNull(1)
        } else {
          statement.bindText(1, reminderUuid)
        }
        statement.step()
      } finally {
        statement.close()
      }
      // Mode 0 yields Unit so both branches give a value to the when expression.
      Unit
    }
    else -> StringUtil.equals(reminderUuid, (input as SpaceCategory).spaceId)
  }
}
