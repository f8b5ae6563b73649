/*
 * Consumer dispatching on kind. Kind 0 deletes the local to-do for a SyncItem through the target
 * LocalDataSource's SyncItemHelper with request type GRAPH. Any other kind cancels a group
 * notification keyed by the incoming string. For kind 0 the item's local id is used when present.
 * Otherwise the local uuid is looked up from the graph id with a blocking database query, and
 * nothing is deleted if that lookup comes back empty.
 */
package app.reminder.sync;

import android.text.TextUtils;

import androidx.room.util.DBUtil;

import com.samsung.android.app.reminder.data.sync.graph.GraphLogger;
import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.room.dao.ReminderUuidByGraphQuery;
import com.samsung.android.app.reminder.ui.notification.util.GroupNotificationManager;

import java.util.function.Consumer;

import app.space.sync.ReminderRemoteDataSource;
import reminder.sync.SyncItem;
import app.model.SyncRepository;

public final class SyncItemDispatcher implements Consumer {
    public final int kind;
    public final Object target;

    public SyncItemDispatcher(final Object target, final int n) {
        this.kind = n;
        this.target = target;
    }

    @Override
    public final void accept(final Object o) {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                ((GroupNotificationManager)target).cancelGroupNotification((String)o);
                return;
            }
            case 0: {
                final LocalDataSource localDataSource = (LocalDataSource)target;
                final SyncItem syncItem = (SyncItem)o;
                final SyncItemHelper syncItemHelper = localDataSource.syncItemHelper;
                final String localId = syncItem.localId;
                // TextUtils.isEmpty treats null and empty alike, so both fall through to the graph
                // id lookup.
                if (!TextUtils.isEmpty((CharSequence)localId)) {
                    syncItemHelper.deleteLocalTodo(localId, DataCallback.RequestType.GRAPH);
                    return;
                }
                // performBlocking runs the query on the calling thread, so this consumer waits on
                // database I/O before deleting.
                final String uuidFromGraph = DBUtil.performBlocking(
                        ((ReminderRemoteDataSource)((SyncRepository)syncItemHelper.repository).dataSource).cloudJobStore.database,
                        true, false, new ReminderUuidByGraphQuery(syncItem.graphId));
                // A graph id with no local uuid is logged as an error and skipped rather than
                // thrown.
                if (TextUtils.isEmpty((CharSequence)uuidFromGraph)) {
                    GraphLogger.e("GraphLocalDataSource", "Local Id from Graph Id is Empty");
                    return;
                }
                syncItemHelper.deleteLocalTodo(uuidFromGraph, DataCallback.RequestType.GRAPH);
            }
        }
    }
}
