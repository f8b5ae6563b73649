/*
 * Serves as one Consumer for two unrelated actions, chosen by the int given at construction. The
 * type of the stored target must match that choice, or accept throws ClassCastException.
 */
package com.samsung.android.app.reminder.data.sync.graph;

import com.samsung.android.app.reminder.data.sync.graph.extension.OutlookExtension;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;

import reminder.sync.SyncItem;

import java.util.function.Consumer;

public final class DispatchConsumer
        implements Consumer {
    /**
     * 0 needs a SyncItem target and OutlookExtension items; any other value needs a
     * SpaceCategoryStore target and Reminder items.
     */
    public final int kind;
    public final Object target;

    public DispatchConsumer(Object obj, int index) {
        this.kind = index;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int index = this.kind;
        Object target = this.target;
        // kind 0 handles an extension, any other kind handles a reminder
        switch (index) {
            case 0:
                GraphMapper.updateModifiedTime((SyncItem) target, (OutlookExtension) obj);
                return;
            default:
                ((SpaceCategoryStore) target).getReminderDao().saveRelatedDataWithFlags((Reminder) obj, false);
                return;
        }
    }
}
