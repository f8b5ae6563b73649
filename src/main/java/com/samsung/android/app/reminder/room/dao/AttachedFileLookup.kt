/*
 * Runs as a connection callback that gathers file paths matching the given strings. It reads
 * original_image_path from attached_file and data4 from card_data, each through a read-only
 * performBlocking call on the source database without a transaction, and returns one list with the
 * image paths first.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class AttachedFileLookup(
    val source: CardDataDao,
    val uuids: List<String>,
) : (SQLiteConnection) -> List<String> {

    override operator fun invoke(connection: SQLiteConnection): List<String> {
        // The values in uuids are compared with the path columns themselves, not with a uuid
        // column.
        val imageQuery = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder("SELECT original_image_path FROM attached_file WHERE original_image_path IN ("),
            ")",
            "toString(...)",
        )
        val imagePaths: List<String> = performBlocking(
            source.database,
            true,
            false,
            BindAndQueryStringList(imageQuery, uuids),

        )

        val query = SqlInClauseBuilder.buildInClause(
            uuids,
            StringBuilder("SELECT data4 FROM card_data WHERE data4 IN ("),
            ")",
            "toString(...)",
        )
        val voiceMemoPaths: List<String> = performBlocking(
            source.database,
            true,
            false,
            UuidListReader(query, uuids.toMutableList()),

        )

        // A path found in both tables appears twice, because the lists are only concatenated.
        return imagePaths + voiceMemoPaths
    }
}
