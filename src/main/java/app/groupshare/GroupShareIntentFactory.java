/*
 * Builds intents for the group-share service and decides whether the caller should start the
 * service or the intent should wait in a process-wide queue. A shared state holder, locked during
 * the check, tells whether the service is running. The first caller to see it stopped marks it
 * running and gets the intent back to start; later callers have their intent queued. The queue
 * lives in one IntentQueueHolder created in the static initializer and drops duplicates by action
 * type, or by space id for sync intents.
 */
package app.groupshare;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import app.log2.AppLogger;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

import java.util.Optional;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class GroupShareIntentFactory {
    /**
     * Holds the single pending-intent queue; the queue is created once in the static initializer
     * and is not replaced here.
     */
    public static final IntentQueueHolder queueHolder;

    static {
        IntentQueueHolder intentQueueHolder = new IntentQueueHolder();
        if (intentQueueHolder.intentQueue == null) {
            synchronized (IntentQueueHolder.class) {
                if (intentQueueHolder.intentQueue == null) {
                    intentQueueHolder.intentQueue = new ConcurrentLinkedQueue<>();
                }
            }
        }
        queueHolder = intentQueueHolder;
    }

    /**
     * Maps action codes 0, 1 and 2 to their names for logging; any other code, such as 5, comes
     * back as its decimal text "5".
     */
    public static String actionName(int action) {
        String string = action != 0 ? (action != 1 ? (action != 2 ? String.valueOf(action) : "ACTION_SYNC_GROUPS_AND_SPACES") : "ACTION_CLEAR_GROUP_SHARE_DATA") : "ACTION_SYNC_REMINDERS";
        return string;
    }

    /**
     * Returns the intent when the service is not running yet; otherwise queues it
     * (unless an equivalent intent is already queued) and returns null.
     */
    public static Intent enqueueIntent(Intent intent) {
        ServiceFlagSetter stateHolder = GroupShareService.groupShareStateHolder;
        boolean serviceRunning;
        // Reading the flag and setting it happen under one lock, so of two racing callers only one
        // sees the service stopped and receives the intent to start; the other queues its intent.
        synchronized (stateHolder) {
            AppLogger.logInfo("Group-GroupShareService", "isServiceRunning: " + GroupShareService.isGroupShareEnabled);
            serviceRunning = GroupShareService.isGroupShareEnabled;
            if (!serviceRunning) {
                stateHolder.setFlag(true);
            }
        }
        if (serviceRunning) {
            IntentQueueHolder holder = queueHolder;
            int actionType = intent.getIntExtra("extraActionType", -1);
            Optional bundle = Optional.of(intent).map((new BundleExtractor())::invoke);
            BundleSpaceIdMapper spaceIdMapper = new BundleSpaceIdMapper();
            String spaceId = (String) bundle.map(new MappingFunction(spaceIdMapper, 0)).orElse(null);
            ConcurrentLinkedQueue queue = holder.intentQueue;
            if (queue != null) {
                // Duplicate check: a queued sync intent (type 0) blocks the new one only when
                // their space ids match, while any other queued intent blocks it when the action
                // types match. Example: with a sync for A and a clear (type 1) queued, a new sync
                // for B is added, but a new clear is dropped.
                for (Intent queuedIntent : (ConcurrentLinkedQueue<Intent>) queue) {
                    int queuedActionType = queuedIntent.getIntExtra("extraActionType", -1);
                    if (queuedActionType == 0) {
                        Optional queued = Optional.of(queuedIntent);
                        BundleExtractor bundleFunction = new BundleExtractor();
                        String queuedSpaceId = (String) queued.map(bundleFunction::invoke).map((new BundleSpaceIdReader())::invoke).orElse(null);
                        if (TextUtils.equals(spaceId, queuedSpaceId)) {
                            AppLogger.logDebug("Group-IntentQueue", "do not add already existed spaceId(" + queuedSpaceId + ") intent!");
                            return null;
                        }
                        continue;
                    }
                    if (queuedActionType == actionType) {
                        AppLogger.logDebug("Group-IntentQueue", "do not add already existed intent!");
                        return null;
                    }
                }
            }
            AppLogger.logDebug("Group-IntentQueue", "add intent to queue!");
            if (queue != null) {
                queue.add(intent);
            }
            return null;
        }
        return intent;
    }

    /**
     * Returns null for an empty space id, and also when enqueueIntent queued or dropped the
     * intent; a non-null result must be started by the caller.
     */
    public static final Intent createSyncIntent(Context context, String spaceId, boolean showSharedToast) {
        if (TextUtils.isEmpty(spaceId)) {
            AppLogger.logError("Group-GroupShareIntentFactory", "syncReminders spaceId is null");
            return null;
        }
        Intent intent = new Intent(context, GroupShareService.class);
        intent.putExtra("extraActionType", 0);
        Bundle bundle = new Bundle();
        bundle.putBoolean("showSharedToast", showSharedToast);
        bundle.putString("spaceId", spaceId);
        intent.putExtra("extraBundle", bundle);
        return enqueueIntent(intent);
    }
}
