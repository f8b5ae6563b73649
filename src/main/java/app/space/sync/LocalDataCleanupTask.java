/*
 * Builds the reminder list to hand back. It loads reminders for one account type, reads a
 * clientId-to-syncServerId map from the sync tasks provider, and rewrites calendar UUIDs that
 * carry the new-task prefix using that map. It then drops reminders linked to known calendars and
 * appends local-account reminders. The first time the IS_DATA_CLEARED preference is unset, it
 * refreshes all widgets and sets the flag. Finally it passes the list and both callbacks to the
 * repository's dispatch.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import com.samsung.android.app.reminder.room.dao.CalendarUuidListQuery;
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl;
import com.samsung.android.app.reminder.room.dao.CalendarDao;

import app.calendar.importer.CalendarImportSuccessListener;
import app.calendar.importer.ImportEmptyCallback;
import app.network.CloseableUtils;
import tasks.provider.SyncTasksColumns;
import widget.WidgetUpdater;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class LocalDataCleanupTask implements Runnable {
    public final CalendarImportSuccessListener callback;
    public final ReminderRepository dataSource;
    public final ImportEmptyCallback listener;

    public LocalDataCleanupTask(final ReminderRepository dataSource, final CalendarImportSuccessListener callback, final ImportEmptyCallback listener) {
        this.dataSource = dataSource;
        this.callback = callback;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            final ReminderRepository dataSource = this.dataSource;
            dataSource.getClass();
            final CalendarDao notifier = dataSource.notifier;
            // Wrapped in a new ArrayList so that removeIf and addAll below work on a list this
            // task owns.
            final ArrayList list = new ArrayList<>(notifier.loadRemindersByAccountType("com.osp.app.signin"));
            final HashMap hashMap = new HashMap<>();
            // A null cursor skips the mapping step and leaves the map empty for the rewrite below.
            final Cursor cursor = notifier.context.getContentResolver().query(SyncTasksColumns.contentUri, new String[] { "clientId", "syncServerId" }, null, null);
            if (cursor != null) {
                final Closeable closeable = cursor;
                try {
                    while (cursor.moveToNext()) {
                        final String clientId = cursor.getString(cursor.getColumnIndexOrThrow("clientId"));
                        final String syncServerId = cursor.getString(cursor.getColumnIndexOrThrow("syncServerId"));
                        // Rows with a null or empty value on either side are skipped, so the map
                        // holds only complete pairs. A repeated clientId keeps the server id from
                        // the last such row.
                        if (clientId != null && clientId.length() != 0 && syncServerId != null && syncServerId.length() != 0) {
                            hashMap.put(clientId, syncServerId);
                        }
                    }
                } catch (Throwable e) {
                    // Closes the cursor while keeping the loop's failure as the exception that is
                    // thrown. On the normal path the cursor is closed after the loop instead.
                    CloseableUtils.closeFinally(closeable, e);
                    throw e;
                }
                closeable.close();
            }
            ((List) DBUtil.performBlocking(((AlarmDateDaoImpl) dataSource.getSearchDao()).database, true, false, new CalendarUuidListQuery()))
                    .stream().filter(new NewTaskPrefixMatcher()).forEach(new CalendarUuidRewriter(dataSource, hashMap));
            // Local-account reminders are appended after this filter, so they are kept even when
            // their calendar UUID is in the linked list.
            list.removeIf(new CalendarLinkedPredicate(dataSource));
            list.addAll(notifier.loadRemindersByAccountType("local"));
            final Context context = dataSource.context;
            // The widgets are refreshed only while the flag is still false. Setting it right after
            // means later runs skip the refresh.
            if (!context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).getBoolean("IS_DATA_CLEARED", false)) {
                WidgetUpdater.updateAllWidgets(context);
                final SharedPreferences.Editor edit = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE).edit();
                edit.putBoolean("IS_DATA_CLEARED", true);
                edit.apply();
            }
            dataSource.dispatch(this.callback, this.listener, list, false);
        } catch (Throwable thrown) {
            // Any failure, including a checked exception from closing the cursor, is rethrown
            // unchanged, so run need not declare it.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from closing the cursor without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
