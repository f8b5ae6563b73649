/*
 * Handles a successful category lookup. It copies the first category's group id and space id, plus
 * the source reminder's group type, onto the reminder, then saves it through the owner.
 */
package reminder.usecase;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.repository.ItemListCallback;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.List;

public final class SpaceCategoryCallback implements ItemListCallback {
    public final ReminderListCallback owner;
    public final Reminder reminder;
    public final Reminder sourceReminder;

    public SpaceCategoryCallback(ReminderListCallback drawerFragment, Reminder reminder, Reminder reminder2) {
        owner = drawerFragment;
        this.reminder = reminder;
        sourceReminder = reminder2;
    }

    @Override
    public final void onSuccess(List list) {
        // A null list returns without saving. Any other list is read at index 0, so it must hold
        // at least one SpaceCategory.
        if (list != null) {
            SpaceCategory spaceCategory = (SpaceCategory) list.get(0);
            String groupId = spaceCategory.getGroupId();
            String spaceId = spaceCategory.getSpaceId();
            // The group type comes from the source reminder, not from the fetched category.
            int groupType = this.sourceReminder.getGroupType();
            // the category is only taken over when it has a space
            if (!TextUtils.isEmpty(spaceId)) {
                this.reminder.setGroupId(groupId);
                this.reminder.setSpaceId(spaceId);
                this.reminder.setGroupType(groupType);
            }
            // The save runs whether or not the fields were copied. When the space id is empty, the
            // reminder keeps its earlier group, space and type.
            this.owner.saveReminder(this.reminder, false);
        }
    }
}
