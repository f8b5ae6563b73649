/*
 * Finds which of the given file names still appear in attached_file_trash (as original_image_path)
 * or in card_data_trash (as data4). For each chunk of names it runs one read-only query per table
 * through Room's performBlocking and puts every match into one result list.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking

class CollectTrashedAttachments(val holder: TrashReader, val trashIds: List<String>) :
    (Any) -> List<String> {
    override fun invoke(c: Any): List<String> {
        val sql1Result: MutableList<String> = ArrayList<String>()
        // Both trash tables are queried once per chunk of file names
        val trashIdsList = this.trashIds.chunked(999)
        val loopResults: MutableList<Boolean> = ArrayList<Boolean>(trashIdsList.size)
        val iterator: Iterator<*> = trashIdsList.iterator()

        while (iterator.hasNext()) {
            val chunk = iterator.next() as List<String>
            val sql2 = SqlInClauseBuilder.buildInClause(
                chunk,
                StringBuilder("SELECT original_image_path FROM attached_file_trash WHERE original_image_path IN ("),
                ")",
                "toString(...)"
            )
            val res1 = performBlocking(
                holder.database, true, false,
                StringListArgsQuery(sql2, chunk)
            ) as List<String>
            sql1Result.addAll(res1)

            val sql4 = SqlInClauseBuilder.buildInClause(
                chunk, StringBuilder().append("SELECT data4 FROM card_data_trash WHERE data4 IN ("),
                ")",
                "toString(...)"
            )
            val res2 = performBlocking(
                holder.database,
                true, false,
                StringListQuery6(sql4, chunk)
            ) as List<String>
            // Matches are appended, not merged, so a name found in both tables appears twice.
            loopResults.add(sql1Result.addAll(res2))
        }
        return sql1Result
    }
}
