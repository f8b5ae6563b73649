/*
 * Gives each model an id that ignores assignments of -1, plus a random reminder uuid.
 */
package com.samsung.android.app.reminder.model.type

import java.util.UUID

abstract class BaseId : Columns.BaseId {

    var id: Int = 0
        set(value) {
            if (value != -1) {
                field = value
            }
        }
    var reminderUuid: String = UUID.randomUUID().toString()
}
