/*
 * Removes type-1 space categories in two passes and returns whether either pass found any. The
 * first pass maps the given spaces to ids through SpaceIdMapper, then finds type-1 categories
 * whose space_id is not among those ids. It marks them in trash with the permanent flag and then
 * removes them. The second pass takes whatever getCategoriesByTypes(1) returns after that, hands
 * each item to GarroVoConsumer, and then marks and removes them in chunks.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import com.samsung.android.sdk.mobileservice.social.share.Space
import com.samsung.android.app.reminder.data.sync.graph.GarroVoConsumer

class PurgeSpacesTransaction(
    private val spaceDao: SpaceCategoryStore,
    private val spaces: List<*>,
    private val permanent: Boolean,
) : (SQLiteConnection) -> Boolean {

    override fun invoke(conn: SQLiteConnection): Boolean {
        val mapper = SpaceIdMapper()
        val list = (spaces as List<Space>).map(mapper::invoke) as List<String>
        // For two spaces this builds "... space_id NOT IN (?,?)"; BindAndQueryStringList runs it
        // read-only with the same id list.
        val whereClause = SqlInClauseBuilder.buildInClause(
            list,
            StringBuilder().append("SELECT space_id FROM space_category WHERE type = 1 AND space_id NOT IN ("),
            ")",
            "toString(...)",
        )
        val db = spaceDao.database
        val query = BindAndQueryStringList(whereClause, list)
        val ids = performBlocking(
            db,
            true,
            false,
            query,
        ) as List<String>

        val notEmpty = !ids.isEmpty()
        if (notEmpty) {
            spaceDao.trashDao.markTrashByUuids(ids.toMutableList(), permanent)
            spaceDao.removeCategories(ids)
        }

        val expired = spaceDao.getCategoriesByTypes(1)
        val isNotEmpty = !expired.isEmpty()
        var hasExpired = false
        if (isNotEmpty) {
            val toDelete = expired.map(SpaceCategoryIdMapper()::invoke)
            expired.forEach(GarroVoConsumer(spaces, toDelete, 1))
            // Chunks of 999 keep each statement within SQLite's long-standing default limit on
            // bound parameters. For example, 2500 ids run as 999, 999 and 502.
            for (chunk in toDelete.chunked(999) as ArrayList<List<String>>) {
                spaceDao.trashDao.markTrashByUuids(chunk.toMutableList(), permanent)
                spaceDao.removeCategories(chunk)
            }
            hasExpired = !toDelete.isEmpty()
        }

        // True when either pass had categories to remove.
        return (hasExpired || notEmpty)
    }
}
