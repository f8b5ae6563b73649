/*
 * List row of type 5 and rank 2 that carries a group invitation. Its id is the time field, so rows
 * with equal times share an id.
 */
package reminder.list2;

import com.samsung.android.sdk.mobileservice.social.group.result.GroupInvitationListResult;

public final class InvitationItem extends ListItem2 {
    public GroupInvitationListResult.GroupInvitation invitation;
    public long time;

    @Override
    public final int getRank() {
        return 2;
    }

    @Override
    public final long getIndex() {
        return 0;
    }

    @Override
    public final long getId() {
        return time;
    }

    @Override
    public final int getType() {
        return 5;
    }
}
