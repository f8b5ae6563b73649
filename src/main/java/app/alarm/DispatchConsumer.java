/*
 * Runs one of two actions chosen by kind, using payload as context: kind 0 schedules alarms for a
 * received Alarm, and any other kind sizes a received AppBarLayout for window insets.
 */
package app.alarm;

import android.graphics.Insets;

import com.google.android.material.appbar.AppBarLayout;
import seslcompat.SeslAppBarMembers;
import com.samsung.android.app.reminder.model.type.Alarm;

import java.util.function.Consumer;

public final class DispatchConsumer implements Consumer {
    public final Object payload;
    /**
     * 0 expects a CardDataUpdater payload and an Alarm argument; every other value expects an
     * Insets payload and an AppBarLayout argument.
     */
    public final int kind;

    public DispatchConsumer(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                CardDataUpdater cardDataUpdater = (CardDataUpdater) obj2;
                Alarm alarm = (Alarm) obj;
                EventManager eventManager = cardDataUpdater.getPlaceCleaner();
                // A null alarm, or any type other than 5 or 6, takes the else path and resets the
                // next time and snooze alarms.
                if (alarm != null && (alarm.getAlarmType() == 5 || alarm.getAlarmType() == 6)) {
                    eventManager.setAlarmByType(alarm);
                    cardDataUpdater.getEventDao().insertAlarm(alarm);
                    break;
                } else {
                    eventManager.setNextTimeAlarm();
                    eventManager.setNextSnoozeAlarm();
                    return;
                }
            default:
                Insets insets = (Insets) obj2;
                AppBarLayout appBarLayout = (AppBarLayout) obj;
                // The new height is the base height plus the top inset, e.g. base 168 and inset 24
                // give 192.
                SeslAppBarMembers.seslSetHeight(appBarLayout, SeslAppBarMembers.seslGetBaseHeight(appBarLayout) + insets.top, true);
                SeslAppBarMembers.seslSetTopInset(appBarLayout, insets.top);
                return;
        }
    }
}
