/*
 * Wraps a ReminderCacheStore behind synchronized methods and adds a by-uuid lookup map and
 * invalidation times per cache number (1 active, 2 completed, 3 both). Marking a cache dirty
 * stamps the current time. refreshCache stores a loaded list only when its timestamp is no older
 * than the latest stamp that applies, so a load stamped before an invalidation is dropped.
 */
package app.model;

import app.log2.Logger2;
import com.samsung.android.app.calendar.commonlocationpicker.MapActionConsumer;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;

public final class ReminderCacheManager {
    public final ReminderCacheStore store = new ReminderCacheStore();
    public final HashMap remindersByUuid = new HashMap();
    /**
     * Time of the last invalidation per cache number. setDirty writes key 1 and setAllDirty writes
     * key 3; getLastRefreshTime reads them.
     */
    public final HashMap refreshTimes = new HashMap();

    /**
     * The by-uuid lookup map itself (not a copy); callers that walk it hold this manager's lock.
     */
    public final HashMap getEntries() {
        return this.remindersByUuid;
    }

    /**
     * Reading changes the item status of active reminders only, so the by-uuid map and the active
     * cache are dropped and reload from storage; the completed cache is kept.
     */
    public final synchronized void markAllRead() {
        Logger2.i("ReminderCache", "markAllRead");
        setDirty();
    }

    public final synchronized void put(Reminder reminder) {
        if (reminder == null) {
            return;
        }
        // Status 2 goes to the completed cache and any other status to the active one. The dirty
        // flags are not changed, so a reminder put into a dirty cache stays hidden until that
        // cache is refreshed.
        if (reminder.getItemStatus() == 2) {
            this.store.completed.put(reminder.getUuid(), reminder);
        } else {
            this.store.active.put(reminder.getUuid(), reminder);
        }
        this.remindersByUuid.put(reminder.getUuid(), reminder);
    }

    public final long getLastRefreshTime(int targetCache) {
        // Takes the later of the cache's own stamp and the whole-cache stamp under key 3, and a
        // missing entry counts as 0. Example: with {1: 500, 3: 800}, cache 1 gets 800, so a
        // refresh stamped 700 is refused as old.
        return Math.max(Optional.ofNullable((Long) this.refreshTimes.get(Integer.valueOf(targetCache))).orElse(0L).longValue(), Optional.ofNullable((Long) this.refreshTimes.get(3)).orElse(0L).longValue());
    }

    public final synchronized ArrayList getReminderList(int targetCache) {
        ArrayList reminderList;
        reminderList = this.store.getReminderList(targetCache);
        StringBuilder builder = new StringBuilder("getReminderList targetCache:").append(targetCache).append(" ");
        builder.append(reminderList == null ? -1 : reminderList.size());
        Logger2.i("ReminderCache", builder.toString());
        return reminderList;
    }

    public final synchronized void moveCache(List list, boolean toComplete) {
        Logger2.i("ReminderCache", "moveCache toComplete " + toComplete + ", uuidList size " + list.size());
        list.forEach(new MapActionConsumer(this.remindersByUuid, 1));
        this.store.moveCache(list, toComplete);
    }

    public final synchronized void refreshCache(int targetCache, Long timestamp, List list) {
        Logger2.i("ReminderCache", "refreshCache " + targetCache + " " + timestamp);
        long lastRefreshTime = getLastRefreshTime(targetCache);
        // A timestamp equal to the last stamp is accepted.
        if (timestamp >= lastRefreshTime) {
            this.store.refreshCache(targetCache, list);
            Logger2.i("ReminderCache", "refreshCache done");
            return;
        }
        Logger2.i("ReminderCache", "reminders list is old " + lastRefreshTime + " " + this.refreshTimes.get(targetCache));
    }

    public final synchronized void removeCache(List list) {
        Logger2.i("ReminderCache", "removeCache uuidList size " + list.size());
        list.forEach(new MapActionConsumer(this.remindersByUuid, 1));
        // Removes the uuids from both store maps directly and leaves the dirty flags as they are.
        for (String uuid : (List<String>) list) {
            this.store.active.remove(uuid);
            this.store.completed.remove(uuid);
        }
    }

    public final synchronized void setAllDirty() {
        Logger2.i("ReminderCache", "setAllDirty");
        this.remindersByUuid.clear();
        this.store.clearCache(1);
        this.store.clearCache(2);
        // Key 3 makes every refresh stamped before now too old for every cache number.
        this.refreshTimes.put(3, Long.valueOf(System.currentTimeMillis()));
    }

    public final synchronized void setDirty() {
        Logger2.i("ReminderCache", "setDirty 1");
        this.remindersByUuid.clear();
        this.store.clearCache(1);
        this.refreshTimes.put(1, Long.valueOf(System.currentTimeMillis()));
    }

    public final synchronized void markDirty(List list) {
        // Only the store maps that hold these uuids are cleared, but the by-uuid map is cleared
        // whole. No time is stamped, so a refresh already under way can still be applied.
        this.remindersByUuid.clear();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            this.store.invalidate((String) it.next());
        }
    }
}
