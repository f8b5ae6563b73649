/*
 * Deletes one space and its reminders. For a space id it reads the space's reminder uuids, evicts
 * matching cache entries, deletes graph data, deletes the space category row and notifies content
 * observers. With includeShared, shared uuids are taken out of the main list and deleted
 * separately with the true flag, so each uuid reaches deleteGraphData once.
 */
package app.space.sync;

import androidx.room.util.DBUtil;
import android.content.ContentResolver;

import app.model.CacheHolder;
import app.reminder.util.NetworkUtils;
import com.samsung.android.app.reminder.room.dao.DeleteSpaceCategory;
import com.samsung.android.app.reminder.room.dao.SpaceCategoryStore;
import com.samsung.android.app.reminder.room.dao.SpaceUuidQuery;

import reminder.data.ReminderProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class ReminderRemovalConsumer implements Consumer {
    public final GroupShareDataSource owner;
    public final boolean includeShared;

    public ReminderRemovalConsumer(GroupShareDataSource groupShareDataSource, boolean z) {
        this.owner = groupShareDataSource;
        this.includeShared = z;
    }

    @Override
    public final void accept(Object spaceIdObj) {
        String spaceId = (String) spaceIdObj;
        GroupShareDataSource source = this.owner;
        ContentResolver contentResolver = source.resolver;
        SpaceCategoryStore remoteDao = source.remoteJobStore;
        // A read-only call without a transaction. This list is later trimmed and passed to
        // deleteGraphData.
        List uuids = (List) DBUtil.performBlocking(remoteDao.database, true, false, new SpaceUuidQuery(spaceId, 0));
        ArrayList matched = new ArrayList<>();
        // Collects only keys that are both cached and in this space; removeCache is skipped when
        // none match.
        CacheHolder.cacheManager.getEntries().keySet().forEach(new MatchingKeyCollector(matched, uuids));
        if (!matched.isEmpty()) {
            CacheHolder.cacheManager.removeCache(matched);
        }
        boolean removedShared = false;
        if (this.includeShared) {
            List sharedUuids = (List) DBUtil.performBlocking(remoteDao.database, true, false, new com.samsung.android.app.reminder.model.type.SpaceUuidQuery(spaceId, 1));
            // This relies on the query returning a modifiable list, since each shared uuid is
            // removed from it in place.
            sharedUuids.forEach(uuids::remove);
            source.deleteGraphData(sharedUuids, true);
            removedShared = !sharedUuids.isEmpty();
        }
        source.deleteGraphData(uuids, false);
        DBUtil.performBlocking(remoteDao.database, false, true, new DeleteSpaceCategory(spaceId));
        NetworkUtils.notifyChange(contentResolver, ReminderProvider.spaceCategoryUri);
        // The reminder uri is notified only when reminders went away. For example, a space with no
        // own uuids but two shared ones still triggers it, while an empty space notifies only the
        // category uri.
        if (!uuids.isEmpty() || removedShared) {
            NetworkUtils.notifyChange(contentResolver, ReminderProvider.baseUri);
        }
    }
}
