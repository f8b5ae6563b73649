/*
 * Applies one of two actions to each accepted element, chosen by the kind fixed at construction,
 * and reads target as the matching type. Kind 0 collects a reminder's non-null space category into
 * a HashMap keyed by space id. Any other kind takes a uuid string, finds that reminder in a
 * ReminderCacheStore, and marks it as synced to the gear and not dirty.
 */
package app.reminder.sort;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import app.model.ReminderCacheStore;

import java.util.HashMap;
import java.util.function.Consumer;

public final class ReminderConsumer implements Consumer {
    public final int kind;
    public final Object target;

    public ReminderConsumer(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                HashMap hashMap = (HashMap) this.target;
                Reminder reminder = (Reminder) obj;
                SpaceCategory spaceCategory = reminder.getSpaceCategory();
                if (spaceCategory != null) {
                    // A later reminder with the same space id replaces the category stored
                    // earlier.
                    hashMap.put(spaceCategory.getSpaceId(), spaceCategory);
                }
                return;
            default:
                ReminderCacheStore reminderCacheStore = (ReminderCacheStore) this.target;
                String uuid = (String) obj;
                Reminder reminder2 = (Reminder) reminderCacheStore.active.get(uuid);
                if (reminder2 == null) {
                    // The active map is searched first, so a uuid present in both maps resolves to
                    // the active reminder.
                    reminder2 = (Reminder) reminderCacheStore.completed.get(uuid);
                }
                // A uuid found in neither map is ignored without error.
                if (reminder2 != null) {
                    reminder2.setGearSynced(1);
                    reminder2.setDirtyForGear(0);
                }
                return;
        }
    }
}
