/*
 * Runs a space sync. Each item goes to a consumer that is given the spaces, the account id and a
 * shared store list, and whatever that list then holds is written through the category DAO. Only
 * when the store is non-empty does it notify the category URI, refresh widgets and send the
 * provider a sync command. The callback always gets the stored entries that pass the owned-by-me
 * filter.
 */
package app.space.sync;

import android.content.ContentResolver;

import app.groupshare.ListCallback;
import reminder.data.ReminderProvider;
import app.reminder.util.NetworkUtils;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryDao;
import widget.WidgetUpdater;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class SpaceSyncTask implements Runnable {
    public final GroupShareDataSource repository;
    public final List items;
    public final List spaces;
    public final String accountId;
    public final ListCallback callback;

    public SpaceSyncTask(GroupShareDataSource repository, List items, List spaces, String accountId, ListCallback list_callback) {
        this.repository = repository;
        this.items = items;
        this.spaces = spaces;
        this.accountId = accountId;
        this.callback = list_callback;
    }

    @Override
    public void run() {
        ContentResolver contentResolver = this.repository.resolver;
        ArrayList store = new ArrayList();
        this.items.forEach(new SpaceSyncConsumer(this.repository, this.spaces, this.accountId, store));
        // With an empty store, no write, notification or widget refresh happens, and the callback
        // receives an empty list.
        if (!store.isEmpty()) {
            SpaceCategoryDao spaceCategoryDao = this.repository.getSpaceCategoryDao();
            // Fails with a NullPointerException before any entry is written if the DAO is missing.
            Objects.requireNonNull(spaceCategoryDao);
            store.forEach(new SpaceCategoryConsumer(spaceCategoryDao));
            NetworkUtils.notifyChange(contentResolver, ReminderProvider.spaceCategoryUri);
            WidgetUpdater.updateAllWidgets(this.repository.context);
            contentResolver.call(ReminderProvider.commandUri, "start_gear_sync_groups_and_spaces", null, null);
        }
        List list = (List) store.stream().filter(new OwnedByMePredicate()).collect(Collectors.toList());
        this.callback.onSuccess(list);
    }
}
