/*
 * A final subclass of GroupShare whose constructor passes every argument through to the
 * superclass.
 */
package app.reminder.attachment;

import com.samsung.android.app.reminder.model.type.GroupShare;

public final class GroupShareItem extends GroupShare {
    public GroupShareItem(int id, String uuid, String groupId, String groupName, String owner, String members, String status, long createdTime, long modifiedTime) {
        super(id, uuid, groupId, groupName, owner, members, status, createdTime, modifiedTime);
    }
}
