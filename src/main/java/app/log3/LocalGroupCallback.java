/*
 * When an action completes, this callback gives the held reminder the fixed local group and space
 * ids with group type 0, where GroupSpaceCallback sets type 2.
 */
package app.log3;

import com.samsung.android.app.reminder.model.repository.ActionCallback;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class LocalGroupCallback implements ActionCallback {

    public final Reminder reminder;

    public LocalGroupCallback(Reminder reminder) {
        this.reminder = reminder;
    }

    @Override
    public final void onComplete() {
        this.reminder.setGroupId("LOCAL_GROUP");
        this.reminder.setSpaceId("LOCAL_SPACE");
        this.reminder.setGroupType(0);
    }
}
