/*
 * Builds one SpaceCategory per Space and adds it to the shared categories set. It is used as a
 * Consumer, so every element it is given must be a Space or the cast fails. The pin state comes
 * from categoryByspaceId, and the title, reminder count and space type are worked out against the
 * whole spaces list.
 */
package app.space.sync

import android.util.ArraySet
import com.google.common.collect.U3_2
import com.samsung.android.app.reminder.base.utils.SpaceMatchPredicate
import com.samsung.android.app.reminder.base.utils.SpaceTypeSelector
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.sdk.mobileservice.social.share.ReminderSpace
import com.samsung.android.sdk.mobileservice.social.share.Space
import java.util.function.Consumer
import java.util.stream.Collectors

// Converts each Space into a SpaceCategory and adds it to the target set.
class SpaceCategoryMapper(
    val categoryByspaceId: HashMap<String, SpaceCategory>,
    val spaces: List<Space>,
    val defaultName: String,
    val categories: ArraySet<SpaceCategory>
) : Consumer<Any> {

    override fun accept(item: Any) {
        val space = item as Space
        // Extract color and icon if this is a ReminderSpace
        var color = 0
        // These defaults apply to spaces that are not ReminderSpace, and to ReminderSpace values
        // that return null.
        var icon = 1
        if (space is ReminderSpace) {
            color = space.getSyncColor() ?: 0
            icon = space.getSyncIcon() ?: 1
        }

        val spaceId = space.getSpaceId()
        // A space with no entry in categoryByspaceId, or whose entry is not pinned, gives false.
        val pinned = categoryByspaceId[spaceId]?.isPin ?: false

        val categorySpaceId = space.getSpaceId()
        val categoryGroupId = space.getGroupId()
        val title = SpaceUtils.getTitle(spaces, space)
        val timestamp = space.getContentUpdatedTime()
        val reminderCount = SpaceUtils.getReminderCount(spaces, space, defaultName)

        // Space type of the first matching space, 0 if there is none
        val inGroup = spaces.stream()
            .filter(SpaceMatchPredicate(space, 0)::invoke)
            .map(U3_2(SpaceTypeSelector(), 1))
            .collect(Collectors.toList())
        // Only the first mapped value is used; an empty match list gives 0.
        val spaceType = if (inGroup.isNotEmpty()) (inGroup[0] as Number).toInt() else 0

        val category = SpaceCategory(
            categorySpaceId,
            categoryGroupId,
            1,
            title,
            timestamp,
            reminderCount,
            spaceType,
            null,
            0L,
            -1L,
            color,
            icon,
            pinned
        )
        // categories is a set, so adding a category equal to one already present leaves it
        // unchanged.
        categories.add(category)
    }
}
