package app.alarm;

import android.content.Context;

import app.log2.Logger2;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.room.dao.AlarmDao;
import com.samsung.android.app.reminder.room.dao.CardDataDao;
import com.samsung.android.app.reminder.room.dao.ReminderDaoBase;

import java.util.ArrayList;
import java.util.List;

/**
 * Re-arms alarms, places, occasions and dates for restored reminders, then reports success.
 */
public final class RestoreRunnable implements Runnable {
    public final RestoreSession restoreTask;
    public final RestoreData restoreData;

    public RestoreRunnable(final RestoreSession restoreTask, final RestoreData restoreData) {
        this.restoreTask = restoreTask;
        this.restoreData = restoreData;
    }

    @Override
    public final void run() {
        final RestoreSession restoreTask = this.restoreTask;
        CardDataDao captured = restoreTask.dateDao;
        final ReminderSyncState restoreState = restoreTask.restoreState;
        final ReminderDaoBase alarmDao = restoreTask.alarmDao;

        final EventManager alarmStore = restoreTask.alarmStore;
        Logger2.logInfo("RestoreReminder", "RestoreReminder start");
        RestoreData restoreData = this.restoreData;
        final ArrayList reminders = restoreData.reminders;

        // Process the reminders in batches of 100
        for (int start = 0, end = 0; start < reminders.size(); start = end) {
            end = start + 100;
            if (end > reminders.size()) {
                end = reminders.size();
            }

            List batch = reminders.subList(start, end);
            Context context = restoreTask.context;
            AlarmDao reminderDao = restoreTask.reminderDao;
            List times = reminderDao.getAlarmEventsByUuids(batch);

            long now = System.currentTimeMillis();
            for (AlarmTime alarm : (List<AlarmTime>) times) {
                long alertTime = alarm.getAlertTime();

                // Alerts later than now at minute precision get status 1; alerts at or before now
                // get status 2.
                if (AlarmTimeUtils.compareTimeMinutes(alertTime, now) > 0) {
                    restoreTask.updateAlarmStatus(alarm, 1);
                } else {
                    restoreTask.updateAlarmStatus(alarm, 2);
                }
            }

            // The next alarms are rescheduled only when this batch returned any time alarms.
            if (!times.isEmpty()) {
                alarmStore.setNextTimeAlarm();
                alarmStore.setNextPreNotifyAlarm();
            }

            List locations = reminderDao.getLocationEventsByUuids(batch);
            for (AlarmPlace place : (List<AlarmPlace>) locations) {
                PlaceAlarmScheduler.setPlaceAlarm(context, place);
                // The place alarm is scheduled before its transition and repeat fields are reset
                // and saved.
                place.setPrevTransitionType(0);
                place.setRepeatType(10);
                restoreTask.updateAlarmStatus(place, 1);
            }

            List occasions = reminderDao.getAlarmsByReminderUuids(batch);
            for (AlarmOccasion occasion : (List<AlarmOccasion>) occasions) {
                OccasionAlarmScheduler.setOccasionAlarm(context, occasion);
                occasion.setRepeatType(10);
                restoreTask.updateAlarmStatus(occasion, 1);
            }

            List dates = captured.getCardDataByUuids(reminders.subList(start, end));
            // A null result skips date handling for this batch but does not stop the status update
            // below.
            if (dates != null) {
                List items = dates;
                // Dates are compared with a cutoff built from the last updated time, not with the
                // current clock.
                long cutoff = Dates.getNextDateAlarmUtcBaseTime(alarmStore.getLastUpdatedTime());
                for (Dates item : (List<Dates>) items) {
                    long start_time = item.getNextStartTime();

                    if (AlarmTimeUtils.compareTimeMinutes(start_time, cutoff) > 0) {
                        item.setEventStatus(1);
                        item.setDismissedTime(0L);
                        item.setSnoozeTime(0L);
                        item.setNotificationTime(0L);
                        captured.updateDates(item);
                    } else {
                        item.setEventStatus(2);
                        item.setDismissedTime(0L);
                        item.setSnoozeTime(0L);
                        item.setNotificationTime(0L);
                        captured.updateDates(item);
                    }
                }

                if (items.size() > 0) {
                    alarmStore.setNextDateAlarm();
                }
            }

            List uuids = reminders.subList(start, end);
            RestoreData data = this.restoreData;
            long timestamp = data.timestamp;
            // A missing or non-positive timestamp falls back to the current time.
            if (timestamp <= 0L) {
                timestamp = System.currentTimeMillis();
            }

            // Item status and dirty fields are cleared only after every alarm kind in the batch
            // has been handled.
            alarmDao.updateItemStatus(0, timestamp, uuids);
            restoreTask.placeDao.clearDirtyFields(reminders.subList(start, end));
        }

        restoreState.reminders = reminders;
        restoreState.account = this.restoreData.account;
        restoreState.categories = this.restoreData.categories;
        // Notify times are read for the full reminder list after all batches, not once per batch.
        restoreState.items = alarmDao.getNotifyTimesByUuids(reminders);

        restoreTask.dispatch(true, restoreState);

        Logger2.logInfo("RestoreReminder", "RestoreReminder end");
    }
}
