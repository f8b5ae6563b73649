/*
 * Reacts to each broadcast it receives by walking every pending screen-on event. Expired events
 * are dropped. Events inside their display window and outside do-not-disturb get a marketing task
 * scheduled and are then dropped. The rest stay queued. Dropping the last event unregisters this
 * receiver through the manager.
 */
package screenon;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.task.STask$MarketingAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import task.MarketingTask;
import task.TaskScheduler;

public final class ScreenOnReceiver extends BroadcastReceiver {
    public final ScreenOnManager manager;

    public ScreenOnReceiver(ScreenOnManager manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        SmpLog.debug("c", "screen unlock");
        ScreenOnManager manager = this.manager;
        HashMap pendingEvents = manager.pendingEvents;
        // Iterates a copy of the keys because removeEvent deletes from the map inside the loop;
        // iterating the live key set would throw ConcurrentModificationException.
        Iterator it = new ArrayList(pendingEvents.keySet()).iterator();
        while (it.hasNext()) {
            String eventId = (String) it.next();
            ScreenOnEntry screenOnEntry = (ScreenOnEntry) pendingEvents.get(eventId);
            // A null entry means the id has no data in the map; it is only logged and left in
            // place.
            if (screenOnEntry != null) {
                if (screenOnEntry.endTime < System.currentTimeMillis()) {
                    SmpLog.info("c", eventId, "already passed screen on end time");
                    ScreenOnManager.removeEvent(manager, context, eventId);
                } else if (ScreenOnManager.isDisplayTime(screenOnEntry.weekSchedule, screenOnEntry.dayTime, screenOnEntry.dndSchedule, screenOnEntry.dndTimeRange)) {
                    // The task's bundle carries marketing_sub_action set to screen_on_fired.
                    Bundle bundle = androidx.core.os.BundleKt.bundleOf(new kotlin.Pair<>("marketing_sub_action", "screen_on_fired"));
                    TaskScheduler.schedule(context, new MarketingTask(STask$MarketingAction.SCREEN_ON, bundle, eventId));
                    ScreenOnManager.removeEvent(manager, context, eventId);
                } else {
                    SmpLog.info("c", eventId, "not yet display time. keep on waiting screen on event");
                }
            } else {
                SmpLog.warn("c", eventId, "fail to get timedata");
            }
        }
    }
}
