/*
 * A Kotlin Function1 that, when invoked, reads the space categories of type 1 from the reminder
 * repository and collects their space ids. Through the stored context's ContentResolver it then
 * calls the sync-group-reminders command on ReminderProvider.commandUri, with the ids in a Bundle
 * under space_ids. The invoke argument is ignored and Unit.INSTANCE is returned on every path.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.os.Bundle;

import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import logging.Logger;
import repository.ReminderRepository;
import reminder.data.ReminderProvider;
import app.prefs2.DebugLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import java.util.ArrayList;
import java.util.List;

/**
 * Requests a sync of the reminders of all shared space categories.
 */
public final class SyncGroupRemindersAction implements Function1 {

    public final Context context;

    public SyncGroupRemindersAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke(Object version) {
        List<String> spaceIdList = new ArrayList<>();
        // Only categories whose type is in the array, here just 1, are returned.
        List<SpaceCategory> spaceCategories = ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository())
                .getSpaceCategoriesByType(new int[] {1});
        for (SpaceCategory entry : spaceCategories) {
            spaceIdList.add(entry.getSpaceId());
        }
        DebugLog.log(spaceCategories.size(), "sync social ", "GroupShareUtils");
        // Both a null context and an empty id list skip the provider call and take the same error
        // log, so nothing is sent for zero matching categories.
        if (context != null && !spaceIdList.isEmpty()) {
            // Bundle.putStringArrayList takes an ArrayList, so the ids are put into one before
            // being stored.
            ArrayList<String> stringList = new ArrayList<>(spaceIdList);
            Bundle extras = new Bundle();
            extras.putStringArrayList("space_ids", stringList);
            ContentResolver cr = context.getContentResolver();
            cr.call(ReminderProvider.commandUri, "sync-group-reminders", null, extras);
        } else {
            Logger.e("GroupShareUtils", "context is null or spaceId list is null");
        }
        return Unit.INSTANCE;
    }
}
