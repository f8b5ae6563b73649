/*
 * Fills a caller-owned map from member ID to display name. A repeated ID keeps the name of the
 * last member given.
 */
package app.groupshare

import com.samsung.android.sdk.mobileservice.social.group.GroupMember
import java.util.HashMap
import java.util.function.Consumer

class GroupMemberMapConsumer(
    private val map: HashMap<String, String?>
) : Consumer<GroupMember> {

    override fun accept(member: GroupMember) {
        val id = member.id
        val displayName = member.name
        map.put(id, displayName)
    }
}
