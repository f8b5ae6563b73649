/*
 * Collects every non-null card_data data4 value for the given reminder uuids, followed by every
 * attached_file original_image_path for the same uuids, into one list. Both queries run through
 * performBlocking on database.database rather than on the passed connection, which is only cast.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking
import androidx.room.RoomDatabase

/**
 * 读取指定提醒的卡片 data4 以及附件原图路径。
 * */
class CardAndAttachmentUuidLoader(
    val database: CardDataDao,
    val uuidList: List<String>
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as SQLiteConnection
        val outputList = ArrayList<String>()
        val builder1 = StringBuilder("SELECT data4 FROM card_data WHERE data4 IS NOT NULL AND reminder_uuid IN (")
        val sql1 = SqlInClauseBuilder.buildInClause(uuidList, builder1, ")", "toString(...)")
        val roomDatabase: RoomDatabase = database.database
        @Suppress("UNCHECKED_CAST")
        val result1 = performBlocking(
            roomDatabase, true, false, UuidListReaderAlt(sql1, uuidList)
        ) as List<String?>

        // Card values are added first, so they always come before attachment paths, and duplicates
        // are kept.
        outputList.addAll(result1 as Collection<String>)

        // Unlike the first query, this one has no IS NOT NULL filter.
        val sql2 = SqlInClauseBuilder.buildInClause(
            uuidList,
            StringBuilder().append("SELECT original_image_path FROM attached_file WHERE reminder_uuid IN ("),
            ")", "toString(...)"
        )
        @Suppress("UNCHECKED_CAST")
        val result2 = performBlocking(
            roomDatabase, true, false, StringListQuery3(sql2, uuidList)

        ) as List<String?>
        outputList.addAll(result2 as Collection<String>)
        return outputList
    }
}
