/*
 * Takes the first GroupInfo accepted by IsFamilyGroup, then the first Space accepted by
 * SpaceGroupIdMatcher for that group id. It then stores the space id for the group by running
 * UpdateSpaceIdTask through performBlocking on the store's database. The connection argument is
 * never read.
 */
package com.samsung.android.app.reminder.room.dao

import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.sdk.mobileservice.social.share.Space

class GroupSpaceSyncAction(
    private val dao: SpaceCategoryStore,
    private val spaces: List<Space>,
    private val groupInfos: List<GroupInfo>
) : (Any?) -> Any? {
    override fun invoke(connection: Any?): Any? {
        val familyGroupId: String? = groupInfos.filter(IsFamilyGroup()::invoke).take(1).firstOrNull()?.groupId
        
        // A null or empty group id stops here, as does a null or empty space id below. Nothing is
        // written unless both are found.
        if (!familyGroupId.isNullOrEmpty()) {
            val matchingSpaceId: String? = spaces.filter(SpaceGroupIdMatcher(familyGroupId)::invoke).take(1).firstOrNull()?.spaceId
            
            if (!matchingSpaceId.isNullOrEmpty()) {
                // Store the matching space id for the group on the database
                performBlocking(
                    dao.database, 
                    false,
                    true,
                    UpdateSpaceIdTask(matchingSpaceId, familyGroupId)
                )
            }
        }
        return kotlin.Unit
    }
}
