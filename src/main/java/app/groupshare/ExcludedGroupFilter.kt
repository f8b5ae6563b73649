/*
 * Predicate that keeps a GroupInfo only when its groupId is not in excludedGroupIds, and throws if
 * that list is null.
 */
package app.groupshare

import com.samsung.android.app.reminder.base.groupshare.GroupInfo

class ExcludedGroupFilter(val excludedGroupIds: List<String?>?) : (Any?) -> Any? {
    override fun invoke(groupInfo: Any?): Boolean {
        return !excludedGroupIds!!.contains((groupInfo as GroupInfo).groupId)
    }
}
