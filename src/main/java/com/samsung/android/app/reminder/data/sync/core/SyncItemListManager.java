/*
 * Sorts changed items from the server and from local storage into five pending maps, one per
 * action, and then hands them out in batches. Local items are sorted first and remove their server
 * match, so the later server pass sees only server-only items. Each batch holds items of a single
 * action, chosen in a fixed priority order, and batch size doubles per call up to 100. Callers
 * report finished items through removeSyncItem.
 */
package com.samsung.android.app.reminder.data.sync.core;

import com.samsung.android.app.reminder.data.sync.core.model.SyncItem;

import logging.Logger;

import java.util.HashMap;
import java.util.Map;

import androidx.core.math.MathUtils;

class SyncItemListManager {
    private static final int MAXIMUM_SYNC_ITEM_COUNT = 100;
    /**
     * These codes are the keys of the map getRemainSyncItem returns and the type argument of
     * removeSyncItem.
     */
    static final int SYNC_TYPE_DELETE_LOCAL = 4;
    static final int SYNC_TYPE_DELETE_SERVER = 3;
    static final int SYNC_TYPE_FORCE_ALARM_UPDATE_LOCAL = 5;
    static final int SYNC_TYPE_UPDATE_LOCAL = 2;
    static final int SYNC_TYPE_UPDATE_SERVER = 1;
    private static final String TAG = "Sync-SyncItemListManager";
    /**
     * Starts at 0, so successive batch limits run 1, 2, 4, 8, 16, 32, 64, then 100 (128 clamped)
     * for every later call.
     */
    private int mCurrentMaxSyncItemCount = 0;
    private HashMap<String, SyncItem> mDeleteLocalList = new HashMap<>();
    private HashMap<String, SyncItem> mDeleteServerList = new HashMap<>();
    private HashMap<String, SyncItem> mLocalForceAlarmUpdateList = new HashMap<>();
    private HashMap<String, SyncItem> mUpdateLocalList = new HashMap<>();
    private HashMap<String, SyncItem> mUpdateServerList = new HashMap<>();

    // Sorts a locally changed item; matching server entries are consumed from serverItems.
    private void classifyLocalItem(Map<String, SyncItem> serverItems, String key, SyncItem localItem) {
        // Both sides changed the item, so the newer modification timestamp decides the action.
        if (serverItems.containsKey(key)) {
            Logger.info(TAG, "Reminder changed from local and server");
            SyncItem serverItem = serverItems.get(key);
            Logger.info(TAG, "serverItem " + serverItem.toString() + ", localItem " + localItem.toString());
            // Consuming the server entry keeps the later server pass from queueing it a second
            // time.
            serverItems.remove(key);
            long servTimestamp = serverItem.getModTimestamp();
            long locTimestamp = localItem.getModTimestamp();
            // A server timestamp of 0 drops the item: it goes into no list at all.
            if (servTimestamp != 0L) {
                if (servTimestamp >= locTimestamp) {
                    // A server-side delete that is at least as new wins, and the item is removed
                    // locally.
                    if (serverItem.isDeleted()) {
                        localItem.setDeleted();
                        mDeleteLocalList.put(key, localItem);
                    } else if (servTimestamp != locTimestamp) {
                        // A strictly newer server copy is applied locally, keeping the local uuid
                        // so the existing local record is targeted.
                        serverItem.setLocalUuid(localItem.getLocalUuid());
                        mUpdateLocalList.put(key, serverItem);
                    } else if (localItem.isDeleted()) {
                        // Equal timestamps with a local delete: bumping the local stamp by one
                        // makes the delete newer (1000 becomes 1001) before it is queued for both
                        // sides.
                        localItem.setModTimestamp(localItem.getModTimestamp() + 1L);
                        mDeleteLocalList.put(key, localItem);
                        mDeleteServerList.put(key, localItem);
                    } else {
                        // Equal timestamps with no deletes on either side: nothing is queued.
                        Logger.error(TAG, "local and server are same time : " + key);
                    }
                } else if (localItem.isDeleted()) {
                    // A newer local delete is sent to the server only if the server copy is not
                    // already deleted; it is always applied locally.
                    if (!serverItem.isDeleted()) {
                        mDeleteServerList.put(key, localItem);
                    }
                    mDeleteLocalList.put(key, localItem);
                } else {
                    mUpdateServerList.put(key, localItem);
                }
            }
        } else {
            Logger.debug(TAG, "Reminder changed from local");
            Logger.debug(TAG, "localItem " + localItem.toString());
            if (localItem.isDeleted()) {
                // A deleted item still flagged new is not sent to the server, only deleted
                // locally.
                if (!localItem.isNew()) {
                    mDeleteServerList.put(key, localItem);
                }
                mDeleteLocalList.put(key, localItem);
            } else {
                mUpdateServerList.put(key, localItem);
            }
        }
    }

    /**
     * Server-only items are marked new and queued for local update; deleted server-only items are
     * ignored.
     */
    private void classifyServerItem(String key, SyncItem serverItem) {
        if (!serverItem.isDeleted()) {
            Logger.debug(TAG, "Reminder changed from server");
            serverItem.setIsNew();
            Logger.debug(TAG, "serverItem " + serverItem.toString());
            mUpdateLocalList.put(key, serverItem);
        }
    }

    public SyncItemListManager(Map<String, SyncItem> serverSyncList, Map<String, SyncItem> localSyncList, Map<String, SyncItem> localForceAlarmSyncList) {
        Logger.debug(TAG, "create sync list");
        // Force-alarm items are copied without classification.
        this.mLocalForceAlarmUpdateList.putAll(localForceAlarmSyncList);
        // Must run before the server pass, because it removes matched entries from serverSyncList,
        // which is the caller's own map.
        localSyncList.forEach((key, item) -> classifyLocalItem(serverSyncList, key, item));
        serverSyncList.forEach((key, item) -> classifyServerItem(key, item));
        Logger.info(TAG, "mLocalForceAlarmUpdateList size " + this.mLocalForceAlarmUpdateList.size());
        Logger.info(TAG, "mUpdateServerList size " + this.mUpdateServerList.size());
        Logger.info(TAG, "mUpdateLocalList size " + this.mUpdateLocalList.size());
        Logger.info(TAG, "mDeleteServerList size " + this.mDeleteServerList.size());
        Logger.info(TAG, "mDeleteLocalList size " + this.mDeleteLocalList.size());
    }

    public int getRemainSyncItemCount() {
        return this.mLocalForceAlarmUpdateList.size() + this.mUpdateServerList.size() + this.mUpdateLocalList.size() + this.mDeleteServerList.size() + this.mDeleteLocalList.size();
    }

    public boolean hasRemainSyncItem() {
        return this.mLocalForceAlarmUpdateList.size() > 0 || this.mUpdateServerList.size() > 0 || this.mUpdateLocalList.size() > 0 || this.mDeleteServerList.size() > 0 || this.mDeleteLocalList.size() > 0;
    }

    /**
     * An unknown type code or an id that is not present leaves all lists unchanged.
     */
    public void removeSyncItem(int syncItemType, String syncId) {
        if (syncItemType != 1) {
            if (syncItemType != 2) {
                if (syncItemType != 3) {
                    if (syncItemType != 4) {
                        if (syncItemType == 5) {
                            this.mLocalForceAlarmUpdateList.remove(syncId);
                        }
                    } else {
                        this.mDeleteLocalList.remove(syncId);
                    }
                } else {
                    this.mDeleteServerList.remove(syncId);
                }
            } else {
                this.mUpdateLocalList.remove(syncId);
            }
        } else {
            this.mUpdateServerList.remove(syncId);
        }
    }

    public Map<Integer, Map> getRemainSyncItem() {
        // Each call doubles the limit, clamped to the range 1 to 100.
        this.mCurrentMaxSyncItemCount = MathUtils.clamp(this.mCurrentMaxSyncItemCount * 2, 1, 100);
        String str = TAG;
        Logger.debug(str, "getRemainSyncItem maxCount " + this.mCurrentMaxSyncItemCount);
        Map<Integer, Map> result = new HashMap<>();
        // Priority order is force-alarm update (5), server delete (3), local update (2), server
        // update (1), local delete (4). Only the first non-empty list is drained, and null is
        // returned once all are empty.
        Map<String, SyncItem> task = getRemainSyncItem(this.mLocalForceAlarmUpdateList, this.mCurrentMaxSyncItemCount);
        if (task != null && task.size() > 0) {
            result.put(5, task);
            Logger.debug(TAG, "getRemainSyncItem SYNC_TYPE_FORCE_ALARM_UPDATE_LOCAL " + task.size());
            return result;
        }
        Map<String, SyncItem> task2 = getRemainSyncItem(this.mDeleteServerList, this.mCurrentMaxSyncItemCount);
        if (task2 != null && task2.size() > 0) {
            result.put(3, task2);
            Logger.debug(TAG, "getRemainSyncItem SYNC_TYPE_DELETE_SERVER " + task2.size());
            return result;
        }
        Map<String, SyncItem> task3 = getRemainSyncItem(this.mUpdateLocalList, this.mCurrentMaxSyncItemCount);
        if (task3 != null && task3.size() > 0) {
            result.put(2, task3);
            Logger.debug(TAG, "getRemainSyncItem SYNC_TYPE_UPDATE_LOCAL " + task3.size());
            return result;
        }
        Map<String, SyncItem> task4 = getRemainSyncItem(this.mUpdateServerList, this.mCurrentMaxSyncItemCount);
        if (task4 != null && task4.size() > 0) {
            result.put(1, task4);
            Logger.debug(TAG, "getRemainSyncItem SYNC_TYPE_UPDATE_SERVER " + task4.size());
            return result;
        }
        Map<String, SyncItem> task5 = getRemainSyncItem(this.mDeleteLocalList, this.mCurrentMaxSyncItemCount);
        if (task5 == null || task5.size() <= 0) {
            return null;
        }
        result.put(4, task5);
        Logger.debug(TAG, "getRemainSyncItem SYNC_TYPE_DELETE_LOCAL " + task5.size());
        return result;
    }

    /**
     * Moves up to maxCount entries out of items into a new map and returns null when items is
     * empty. Which entries are taken follows HashMap iteration order.
     */
    private Map<String, SyncItem> getRemainSyncItem(Map<String, SyncItem> items, int maxCount) {
        Map<String, SyncItem> task = new HashMap<>();
        // Iterating a copy lets entries be removed from items inside the loop without a
        // ConcurrentModificationException.
        HashMap<String, SyncItem> workingList = new HashMap<>(items);
        if (workingList.size() <= 0) {
            return null;
        }
        int totalTaskSize = 0;
        for (String key : workingList.keySet()) {
            // Checking before each put yields exactly maxCount entries when enough remain; for
            // example, maxCount 4 with 10 items moves 4 and leaves 6.
            if (totalTaskSize >= maxCount) {
                return task;
            }
            task.put(key, items.get(key));
            items.remove(key);
            totalTaskSize++;
        }
        return task;
    }
}
