package com.samsung.android.app.reminder.room.dao

import androidx.sqlite.SQLiteConnection
import androidx.room.util.performBlocking

class AttachedFileLookup(
    val source: AttachedFileDao,
    val uuids: List<String>,
) : (SQLiteConnection) -> List<String> {

    /**
     * The same uuids are matched against image paths and voice memo paths, and any value found in
     * either table is returned.
     */
    override operator fun invoke(connection: SQLiteConnection): List<String> {
        val imageQuery = SqlInClauseBuilder.buildInClause(
            uuids = uuids,
            sqlBuilder = StringBuilder("SELECT original_image_path FROM attached_file WHERE original_image_path IN ("),
            suffix = ")",
        )
        val imagePaths: List<String> = performBlocking(
            source.database,
            true,
            false,
            AttachedImagePathReader(imageQuery, uuids),
        )

        val query = SqlInClauseBuilder.buildInClause(
            uuids = uuids,
            sqlBuilder = StringBuilder("SELECT data4 FROM card_data WHERE data4 IN ("),
            suffix = ")",
        )
        val voiceMemoPaths: List<String> = performBlocking(
            source.database,
            true,
            false,
            UuidListReader(query, uuids),
        )

        // Image paths come first; a value found in both tables appears twice.
        return imagePaths + voiceMemoPaths
    }
}
