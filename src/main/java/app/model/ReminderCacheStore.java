/*
 * Keeps two concurrent maps of reminders by uuid, active and completed, each with a dirty flag
 * that stops its contents from being served. Cache number 1 selects active, 2 selects completed,
 * and 3 selects both. A refresh fills a map and clears its flag. Invalidating, clearing or moving
 * reminders sets the flag again, so reads return null until the next refresh.
 */
package app.model;


import app.groupshare.ReminderCloudUuidPredicate;
import app.log2.Logger2;
import app.reminder.sort.ModeCastFunction;
import logutil.LogHelper;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper;
import ui.view.ViewActionHandler;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class ReminderCacheStore {
    /**
     * Both maps start dirty, so nothing is served before each one's first refresh.
     */
    public boolean activeDirty = true;
    public boolean completedDirty = true;
    public final ConcurrentHashMap completed = new ConcurrentHashMap();
    public final ConcurrentHashMap active = new ConcurrentHashMap();

    public final void invalidate(String uuid) {
        // Only the map that holds the uuid is dropped, and the active map is checked first. An
        // unknown uuid changes nothing.
        if (this.active.get(uuid) != null) {
            this.activeDirty = true;
            this.active.clear();
        } else if (this.completed.get(uuid) != null) {
            this.completedDirty = true;
            this.completed.clear();
        }
    }

    public final ArrayList getReminderList(int targetCache) {
        ArrayList<Reminder> reminderList = null;
        // Any number other than 1, 2 or 3 leaves the list null and logs "failed".
        if (targetCache != 1) {
            if (targetCache != 2) {
                if (targetCache == 3) {
                    // Cache 3 needs both maps clean. The result lists active reminders before
                    // completed ones.
                    if (this.activeDirty || this.completedDirty) {
                        return null;
                    }
                    reminderList = new ArrayList();
                    reminderList.addAll(this.active.values());
                    reminderList.addAll(this.completed.values());
                }
            } else {
                if (this.completedDirty) {
                    return null;
                }
                reminderList = new ArrayList<>(this.completed.values());
            }
        } else {
            if (this.activeDirty) {
                return null;
            }
            reminderList = new ArrayList<>(this.active.values());
        }
        Logger2.i("ReminderCache", new StringBuilder("getReminderList targetCache:").append(targetCache).append(", ")
                .append(reminderList == null ? "failed" : (Object) Integer.valueOf(reminderList.size())).toString());
        return reminderList;
    }

    public final void moveCache(List list, boolean toComplete) {
        Iterator it = list.iterator();
        while (it.hasNext()) {
            String uuid = (String) it.next();
            // The reminder is looked up before removal so its alarm can be checked. Only the
            // completing branch uses it.
            Reminder reminder = (Reminder) this.active.get(uuid);
            if (toComplete) {
                Logger2.i("ReminderCache", "move cache " + uuid + " : " + reminder);
                this.active.remove(uuid);
                // a repeating reminder stays active, so the active cache must be rebuilt
                if (reminder != null && reminder.getAlarm() != null && reminder.getAlarm().getRepeatType() > 0) {
                    this.activeDirty = true;
                    // Breaking leaves the later uuids in the active map, which stays hidden behind
                    // the flag just set until it is refreshed. Example: for [a, b, c] where b
                    // repeats, a and b are removed, c stays, and both flags end up dirty.
                    break;
                }
            } else {
                this.completed.remove(uuid);
            }
        }
        // The target map is marked dirty instead of updated, because the moved reminders are not
        // added to it here.
        if (toComplete) {
            this.completedDirty = true;
        } else {
            this.activeDirty = true;
        }
    }

    public final void refreshCache(int refreshType, List results) {
        LogHelper.logInt(refreshType, "refreshCache targetCache:", "ReminderCache");
        switch (refreshType) {
            case 1:
                this.active.clear();
                // Collectors.toMap throws IllegalStateException if two results yield the same key.
                // The map is then left cleared with its dirty flag unchanged.
                this.active.putAll((Map) results.stream().collect(Collectors.toMap(new ReminderUuidMapper(), new ModeCastFunction(1))));
                this.activeDirty = false;
                break;
            case 2:
                this.completed.clear();
                this.completed.putAll((Map) results.stream().collect(Collectors.toMap(new ReminderUuidMapper(), new ModeCastFunction(1))));
                this.completedDirty = false;
                break;
            case 3:
                this.active.clear();
                this.completed.clear();
                // Both maps are emptied first, then each result is handed, along with this store,
                // to ViewActionHandler.
                results.forEach(new ViewActionHandler(this, 1));
                this.activeDirty = false;
                this.completedDirty = false;
                break;
        }
        // An unknown refresh type passes through the switch and leaves both maps and flags
        // unchanged.
        Logger2.i("ReminderCache", "refreshCache " + this.activeDirty + " : " + this.active.size() + ", "
                + this.completedDirty + " : " + this.completed.size());
    }

    public final void markSynced(String uuid, long modifiedTime, String account) {
        // CloudSyncMarker sets this only when some cached reminder passes the filter.
        AtomicBoolean done = new AtomicBoolean(false);

        // Searches active values, then completed values, as one stream and updates the matching
        // cached Reminder object in place. Nothing is marked dirty.
        Stream.of(new Collection[]{this.active.values(), this.completed.values()})
            .flatMap(new StreamOfCollections())
            .filter(new ReminderCloudUuidPredicate(uuid, 1))
            .findAny()
            .ifPresent(new CloudSyncMarker(account, modifiedTime, done));

        done.get();
    }

    /**
     * The active cache's reminders by uuid (not a copy); only active reminders can be unread.
     */
    public final ConcurrentHashMap getItems() {
        return this.active;
    }

    /**
     * True while the active cache is dirty: it serves nothing, so there is nothing in it to mark
     * read; it reloads with the stored state.
     */
    public final boolean getAllRead() {
        return this.activeDirty;
    }

    /**
     * Drops one reminder from whichever cache holds it; the dirty flags stay as they are.
     */
    public final void remove(String uuid) {
        this.active.remove(uuid);
        this.completed.remove(uuid);
    }

    public final void clearCache(int targetCache) {
        if (targetCache != 1) {
            if (targetCache != 2) {
                // Any number other than 1 or 2 clears both maps.
                this.activeDirty = true;
                this.active.clear();
                this.completedDirty = true;
                this.completed.clear();
                return;
            }
            this.completedDirty = true;
            this.completed.clear();
            return;
        }
        this.activeDirty = true;
        this.active.clear();
    }

}
