/*
 * Tests whether the reminder at a given index in the captured list has exactly the captured uuid.
 * The index must lie within the list, and each element must be a Reminder.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.net.Uri;

import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.function.IntPredicate;

public final class UuidMatchPredicate implements IntPredicate {
    public final ArrayList reminders;
    public final String uuid;

    public UuidMatchPredicate(String str, ArrayList arrayList) {
        this.reminders = arrayList;
        this.uuid = str;
    }

    @Override // java.util.function.IntPredicate
    public final boolean test(int i5) {
        Uri uri = SearchListFragment.modelsUri;
        return ((Reminder) this.reminders.get(i5)).getUuid().equals(this.uuid);
    }
}
