/*
 * Holds a reminder's due time and optional time zone as a row of the due_date table, and compares
 * two values field by field.
 */
package com.samsung.android.app.reminder.model.type

class DueDate(id: Int,
              reminderUuid: String,
              var dueDate: Long,
              var timeZone: String?,
) : BaseId(), Columns.DueDate {
    init {
        this.id = id
        this.reminderUuid = reminderUuid
    }

    companion object {
        const val TABLE_NAME = "due_date"
        @JvmStatic
        fun isEqual(data1: DueDate?, data2: DueDate?): Boolean {
            // Two nulls count as equal, and a null against a non-null is unequal.
            return if (data1 == null) {
                data2 == null
            } else if (data2 == null) {
                false
            } else {
                data1.isEqual(data2)
            }
        }
    }

    fun isEqual(target: DueDate): Boolean {
        if (this.dueDate != target.dueDate) {
            return false
        }

        // Time zones match ignoring case, so "utc" equals "UTC"; a null zone matches only another
        // null.
        return if (timeZone != null) {
            timeZone.equals(target.timeZone, true)
        } else {
            target.timeZone == null
        }
    }
}
