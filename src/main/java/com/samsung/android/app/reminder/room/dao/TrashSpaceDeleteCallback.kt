/*
 * Moves a space to trash, then deletes it. The UUID is first marked through the DAO's delegate,
 * then the space is looked up and, if found, SpaceDeleteAction runs in a blocking write
 * transaction.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.repository.DataCallback.RequestType
import com.samsung.android.app.reminder.model.type.SpaceCategory

class TrashSpaceDeleteCallback(
    private val dao: SpaceCategoryDao,
    private val spaceId: String,
    private val requestType: RequestType,
    private val syncFlag: Boolean
) : (Any) -> Any? {

    override fun invoke(connection: Any): Any? {

        val spaceUuid = spaceId
        val type = requestType

        // The safe call skips marking when delegate is null. Marking happens before the lookup, so
        // it stands even when no space is found.
        dao.delegate?.markTrashByUuids(mutableListOf(spaceUuid), syncFlag)

        // Non-LOCAL requests use findSpaceCategory and pass true to SpaceDeleteAction. LOCAL
        // requests use querySpaceCategory and pass false.
        val spaceObj: SpaceCategory? = if (type != RequestType.LOCAL) {
            dao.findSpaceCategory(spaceUuid)
        } else {
            dao.querySpaceCategory(spaceUuid)
        }

        if (spaceObj == null) return null

        performBlocking(
            dao.database,

            false, // readOnly = false (쓰기 작업)
            true,  // inTransaction = true (트랜잭션 감싸기)
            SpaceDeleteAction(dao, spaceObj, spaceObj.index, type != RequestType.LOCAL)
        )

        // Returns the found space's type; the null return above covers the not-found case.
        return spaceObj.type
    }
}
