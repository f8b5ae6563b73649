/*
 * Tracks pending screen-on events by id in one process-wide manager and decides whether an event
 * may be shown now. The receiver reads the event map on each broadcast it gets. removeEvent drops
 * an id under the manager's lock and unregisters the receiver from the application context once no
 * events remain.
 */
package screenon;

import android.content.Context;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import java.util.HashMap;

import device.util.TimeOfDay2;
import util.misc.TimeUtils;

public final class ScreenOnManager {
    public static ScreenOnManager instance = null;
    /**
     * Keys are event id strings and values are ScreenOnEntry objects, as the receiver casts them.
     */
    public HashMap pendingEvents;
    public ScreenOnReceiver receiver;

    /** The process-wide manager, made with an empty event map and its receiver on first use. */
    public static synchronized ScreenOnManager getInstance() {
        if (instance == null) {
            ScreenOnManager manager = new ScreenOnManager();
            manager.pendingEvents = new HashMap();
            manager.receiver = new ScreenOnReceiver(manager);
            instance = manager;
        }
        return instance;
    }

    public static void removeEvent(ScreenOnManager manager, Context context, String eventId) {
        synchronized (manager) {
            SmpLog.info("c", eventId, "stop checking screen on event");
            manager.pendingEvents.remove(eventId);
            if (manager.pendingEvents.isEmpty()) {
                SmpLog.debug("c", "unregister screenOnReceiver");
                try {
                    // Any exception from unregistering is logged and swallowed, so the removal
                    // still completes.
                    context.getApplicationContext().unregisterReceiver(manager.receiver);
                } catch (Exception e) {
                    SmpLog.error("c", "error while unregister receiver. " + e.toString());
                }
            }
        }
    }

    public static boolean isDisplayTime(TimeOfDay2 displayStart, TimeOfDay2 displayEnd, TimeOfDay2 dndStart, TimeOfDay2 dndEnd) {
        // One timestamp is read so that both range checks judge the same instant.
        long currentTimeMillis = System.currentTimeMillis();
        // A value of -1 means no do-not-disturb period is set
        if (dndStart.hour != -1 && TimeUtils.isInRangeAt(dndStart, dndEnd, currentTimeMillis)) {
            SmpLog.debug("c", "can't display now due to doNotDisturbTime");
            return false;
        }
        if (TimeUtils.isInRangeAt(displayStart, displayEnd, currentTimeMillis)) {
            return true;
        }
        SmpLog.debug("c", "can't display now. not yet display time");
        return false;
    }
}
