/*
 * Sets main_image_type and main_image_name on the reminder row with the given uuid, runs the
 * update with a single step, and closes the statement in finally.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection

class UpdateMainImage(
    val imageType: Int,
    val imageName: String?,
    val uuid: String,
    ) :
    (SQLiteConnection) -> Unit {
    override fun invoke(c: SQLiteConnection) {
        val stmt = c.prepare("UPDATE reminder SET main_image_type = ?, main_image_name = ? WHERE uuid = ?")
        try {
            stmt.bindLong(1, this.imageType.toLong())
            // A null imageName stores NULL in main_image_name.
            if (this.imageName == null) {
                stmt.bindNull(2)
            } else {
                stmt.bindText(2, this.imageName)
            }
            stmt.bindText(3, this.uuid)
            stmt.step()
        } finally {
            stmt.close()
        }
    }
}
