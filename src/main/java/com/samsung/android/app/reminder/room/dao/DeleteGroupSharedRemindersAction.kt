/*
 * Moves a set of reminders to trash, then clears their group-share state, splitting the UUIDs by
 * whether their group_share row has a shared item id. UUIDs whose row lacks one lose that row, and
 * their reminders are either deleted or marked deleted for gear. The rest are marked deleted for
 * group share, and also for gear when synced, then passed to dao.deleteByUuids. Each step runs its
 * own performBlocking call, and the method returns the rows changed by the reminder-table steps.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import androidx.room.util.appendPlaceholders
import com.samsung.android.app.reminder.model.type.GroupShare

class DeleteGroupSharedRemindersAction(
    private val dao: ReminderDaoImpl,
    private val uuids: List<String>,
    private val isGroupDeleted: Boolean
) : (Any) -> Int {

    override fun invoke(connection: Any): Int {
        val reminderTrashDao: TrashReader
 = dao.getTrashDao()
        // currentTime stamps the trash insert. syncTime, read after it, is the last_modified_time
        // passed to every later UPDATE.
        val currentTime = System.currentTimeMillis()

        // ==========================================
        // 1. 트래시(휴지통)에 데이터 넣기
        // ==========================================
        reminderTrashDao.insertTrashItems(uuids.toMutableList(), 
0, currentTime, "REMINDER", isGroupDeleted)

        val syncTime = System.currentTimeMillis()

        // ==========================================
        // 2. 동적 IN쿼리로 group_share 데이터 가져오기
        // ==========================================
        val cardDataDao: CardDataDao = dao.getContentsDao()
        // This read runs read-only and outside a transaction. The IN clause is built from uuids,
        // and the same list is passed for binding.
        val role: List<GroupShare> = performBlocking(
            cardDataDao.database,
            true,
            false,
            QueryGroupSharesByIds(
                SqlInClauseBuilder.buildInClause(
                    uuids,
                    StringBuilder("SELECT * FROM group_share WHERE reminder_uuid IN ("),
                    ")",
                    "toString(...)"
                ),
                uuids
            )
        ) as List<GroupShare>

        // ==========================================
        // 3. sharedItemId가 비어 있는 리마인더 UUID만 추출
        // ==========================================
        val unSharedMirrorUUIDs = ArrayList<String>(
            role
                .filter {
                    // A null or empty sharedItemId marks the UUID as unshared. Example: uuids [A,
                    // B, C], where A's row has null, B's has "x" and C has no row; the list
                    // becomes [A].
                    val sharedItemId = it.sharedItemId
                    sharedItemId == null || sharedItemId.isEmpty()
                }
                .map { it.reminderUuid }
        )

        // Only the set is used for filtering. Several group_share rows for one UUID can repeat it
        // in the list, which an IN clause tolerates.
        val unSharedMirrorUUIDsSet = unSharedMirrorUUIDs.toSet()
        // Continuing the example, the final list is [B, C]. C is included because it had no
        // group_share row to mark it unshared.
        val finalGroupShareDeleteIds: List<String> = if (unSharedMirrorUUIDsSet.isEmpty()) {
            uuids.toList()
        } else {
            uuids.toList().filter { !unSharedMirrorUUIDsSet.contains(it) }
        }

        // ==========================================
        // 4. group_share 행 삭제 (삭제 건수는 합산하지 않음)
        // ==========================================
        var totalDeletedRows = 0

        run {
            val cardDataDao1: CardDataDao = dao.getContentsDao()
            // The placeholder count matches unSharedMirrorUUIDs, the list bound into this delete.
            val _sql = "DELETE FROM group_share WHERE reminder_uuid IN (" +
                    StringBuilder().apply {
                        appendPlaceholders(this, unSharedMirrorUUIDs.size)
                    } + ")"

            (performBlocking(cardDataDao1.database, false, true, UpdateCountOrClickListener(_sql, unSharedMirrorUUIDs, 0)) as Number).toInt()
        }

        val db = dao.db

        // ==========================================
        // 5. 워치에 동기화되지 않은 리마인더 삭제
        // ==========================================
        run {
            // Rows with is_gear_synced = 0 are removed outright, while step 6 marks the synced
            // ones. Together the two steps split the unshared UUIDs by gear sync state.
            val _sql = "DELETE FROM reminder WHERE uuid IN (" +
                    StringBuilder().apply {
                        appendPlaceholders(this, unSharedMirrorUUIDs.size)
                    } + ") AND is_gear_synced = 0"

            totalDeletedRows += (performBlocking(db, false, true, UpdateCountQuery(_sql, unSharedMirrorUUIDs)) as Number).toInt()
        }

        // ==========================================
        // 6. 워치에 동기화된 리마인더는 삭제 표시
        // ==========================================
        run {
            // is_deleted_for_group_share is set to 2 here, against 1 in steps 7 and 8. That keeps
            // these rows distinguishable from the ones marked in those later steps.
            val _sql = "UPDATE reminder SET is_deleted_for_gear = 1, is_dirty_for_gear = 1, " +
                    "is_dirty_for_group_share = 0, is_deleted_for_group_share = 2, last_modified_time = ? WHERE uuid IN (" +
                    StringBuilder().apply {
                        appendPlaceholders(this, unSharedMirrorUUIDs.size)
                    } + ") AND is_gear_synced = 1"

            totalDeletedRows += (performBlocking(db,
                false,
                true,
                UpdateWithIdListChangeCount(syncTime, _sql, unSharedMirrorUUIDs)) as Number).toInt()
        }

        // ==========================================
        // 7. 나머지 리마인더 그룹 공유 삭제 표시 (워치 미동기화)
        // ==========================================
        run {
            // Only group_type = 1 rows not synced to gear are touched here. Step 8 handles the
            // gear-synced ones whatever their group_type.
            val _sql =
                SqlInClauseBuilder.buildInClause(
                    finalGroupShareDeleteIds,
                    StringBuilder("UPDATE reminder SET is_deleted_for_group_share = 1, is_dirty_for_group_share = 1, last_modified_time = ? WHERE uuid IN ("),
                    ") AND group_type = 1 AND is_gear_synced = 0",
                    "toString(...)"
                )

            totalDeletedRows += (performBlocking(db,
                false,
                true,
                UpdateCountQuery2(_sql, syncTime, finalGroupShareDeleteIds)) as Number).toInt()
        }

        // ==========================================
        // 8. 나머지 리마인더 워치·그룹 공유 삭제 표시 (워치 동기화)
        // ==========================================
        run {
            val _sql = SqlInClauseBuilder.buildInClause(
                finalGroupShareDeleteIds,
                StringBuilder("UPDATE reminder SET is_deleted_for_gear = 1, is_dirty_for_gear = 1," +
                        "is_deleted_for_group_share = 1, is_dirty_for_group_share = 1, last_modified_time = ?" +
                        " WHERE uuid IN ("),
                ") AND is_gear_synced = 1",
                "toString(...)"
            )

            totalDeletedRows += (performBlocking(db,
                false,
                true, UpdateCountByIdQuery(_sql, syncTime, finalGroupShareDeleteIds)) as Number).toInt()
        }

        // Runs after every update, with the same shared-UUID list as steps 7 and 8.
        dao.deleteByUuids(finalGroupShareDeleteIds)

        // The total holds only the rows changed by steps 5 to 8.
        return totalDeletedRows
    }
}
