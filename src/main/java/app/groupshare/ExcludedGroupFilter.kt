package app.groupshare

import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import re.l_2

class ExcludedGroupFilter(val excludedGroupIds: List<String?>?) : l_2 {
    override fun invoke(groupInfo: Any?): Boolean {
        // Keeps a group only if its id is not excluded; a null exclusion list throws.
        return !excludedGroupIds!!.contains((groupInfo as GroupInfo).groupId)
    }
}
