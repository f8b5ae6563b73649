/*
 * Flushes the pending widget update requests recorded in WidgetRequestRegistry. Local space keys
 * go to RemoteDBUtils.updateReminders, widened with this action's whole key list when any of those
 * keys is already pending. Group keys go to the reminder repository as a sync request. Both paths
 * receive a copy of the registry's request types, and the registry is cleared at the end whether
 * or not anything was sent.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;
import android.util.ArraySet;

import repository.ReminderRepository;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetRequestRegistry;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function1;
import imageutil.RemoteDBUtils;

public final class WidgetUpdateAction implements Function1 {
    public final List spaceKeys;
    public final Context context;

    public WidgetUpdateAction(ArrayList arrayList, Context context, ReminderCoverWidgetProvider reminderCoverWidgetProvider) {
        this.spaceKeys = arrayList;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object p02) {
        ArraySet<String> arraySet = WidgetRequestRegistry.localSpaceKeys;
        if (!arraySet.isEmpty()) {
            // Works on a copy, so keys added below never enter the registry's own set, which stays
            // untouched until clearAll.
            ArraySet arraySet2 = new ArraySet((Collection) arraySet);
            List list = this.spaceKeys;
            // If any of this action's keys is pending, the whole list is requested.
            if (list != null && !list.isEmpty()) {
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        // Example: pending {a} with list [a, b] gives {a, b}; pending {c} with
                        // list [a, b] leaves {c}, because no key matches.
                        if (arraySet2.contains((String) it.next())) {
                            // toSet drops duplicates in the list before adding them, and the break
                            // ends the loop at the first match.
                            arraySet2.addAll((Collection) kotlin.collections.CollectionsKt.toSet(list));
                            break;
                        }
                    } else {
                        break;
                    }
                }
            }
            ArraySet requestTypes = WidgetRequestRegistry.copyRequestTypes();
            RemoteDBUtils.updateReminders(this.context, arraySet2, requestTypes);
        }
        ArraySet<String> arraySet3 = WidgetRequestRegistry.groupKeys;
        if (!arraySet3.isEmpty()) {
            ArraySet arraySet4 = new ArraySet((Collection) arraySet3);
            // Copied separately from the first path, so each request receives its own set of
            // types.
            ArraySet requestTypes2 = WidgetRequestRegistry.copyRequestTypes();
            ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).requestSyncForUuids(arraySet4, requestTypes2, null, null, false);
        }
        // Runs on every invocation, even when neither key set had entries.
        WidgetRequestRegistry.clearAll();
        return kotlin.Unit.INSTANCE;
    }
}
