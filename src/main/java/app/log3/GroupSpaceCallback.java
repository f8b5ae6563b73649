/*
 * When a space query succeeds, this callback copies the first returned category's group and space
 * ids into the held reminder and sets its group type to 2.
 */
package app.log3;

import com.samsung.android.app.reminder.model.repository.ItemListCallback;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.List;

public final class GroupSpaceCallback implements ItemListCallback {

    public final Reminder reminder;

    public GroupSpaceCallback(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public final void onSuccess(List list) {
        // Expects a non-empty list, because List.get(0) throws on an empty one.
        this.reminder.setGroupId(((SpaceCategory) list.get(0)).getGroupId());
        this.reminder.setSpaceId((((SpaceCategory) list.get(0)).getSpaceId()));
        this.reminder.setGroupType(2);
    }
}
