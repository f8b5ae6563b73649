/*
 * Matches the list row of type 17 whose first reminder has the same uuid as the given callback
 * reminder.
 */
package com.samsung.android.app.reminder.ui.list;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.CallbackFollower;
import com.samsung.android.app.reminder.model.type.CallbackReminder;
import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.function.Predicate;

public final class FollowerFirstReminderPredicate implements Predicate {
    public final CallbackReminder reminder;

    public FollowerFirstReminderPredicate(CallbackReminder callbackReminder) {
        this.reminder = callbackReminder;
    }

    @Override
    public final boolean test(Object obj) {
        ListItem listItem = (ListItem) obj;
        // The type check comes first and short-circuits, so the cast to CallbackFollower runs only
        // on type 17 rows. TextUtils.equals treats two null uuids as equal.
        return listItem.getListType() == 17 && TextUtils.equals(((CallbackFollower) listItem).getFirstReminder().getUuid(), this.reminder.getUuid());
    }
}
