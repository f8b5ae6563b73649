package saver;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import app.log3.WelnetixUtils;
import app.reminder.create.CreateReminderHandler;
import app.reminder.create.EditReminderHandler;
import app.util4.AlarmUtils;

import callbacks.ReminderCallback;

import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AlarmTimeUtils;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import helper.ReminderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Last step of the assistant's create and edit requests: execute runs the subclass's checks
 * (onSave), and saving builds a reminder from the request bundle (title, utterance, alarm time and
 * repeat, and the place of the location bundle when one is given) and hands it to
 * CreateReminderHandler, or to EditReminderHandler when the request names a reminder uuid.
 */
public abstract class ReminderSaver {

    public void execute(Context context, Bundle reminderBundle, ReminderCallback callback) {
        onSave(context, reminderBundle, callback);
    }

    public abstract void onSave(Context context, Bundle reminderBundle, ReminderCallback callback);

    public final void saveReminder(Context context, Bundle reminderBundle, Bundle locationBundle, ReminderCallback callback) {
        save(context, reminderBundle, locationBundle, callback);
    }

    /**
     * locationBundle holds the place the way the location picker returns it (bundle_key_latitude,
     * bundle_key_longitude, bundle_key_address, ...); null saves the reminder without a place.
     */
    public static void save(Context context, Bundle reminderBundle, Bundle locationBundle, ReminderCallback callback) {
        Reminder reminder = new Reminder();
        setContents(reminder, reminderBundle);
        long reminderTime = getReminderTime(context, reminderBundle, true);
        if (reminderTime != 0) {
            reminder.setAlarmTime(buildReminder(context, reminder, reminderBundle, reminderTime));
        }
        if (locationBundle != null) {
            reminder.setAlarmPlace(buildAlarmPlace(context, reminder, reminderBundle, locationBundle));
        }
        String uuid = reminderBundle.getString("CreateReminderUuid");
        ReminderHelper handler = TextUtils.isEmpty(uuid) ? new CreateReminderHandler() : new EditReminderHandler();
        handler.handle(context, reminder, reminderBundle, callback);
    }

    /**
     * The requested alarm time (CreateReminderDateTime, in milliseconds), or 0 when the request
     * has none. logTime writes the chosen time to the log.
     */
    public static long getReminderTime(Context context, Bundle reminderBundle, boolean logTime) {
        long reminderTime = reminderBundle.getLong("CreateReminderDateTime", 0L);
        if (logTime) {
            WelnetixUtils.logInfo("[CREATE/EDIT REMINDER HANDLER] Reminder time: " + reminderTime);
        }
        return reminderTime;
    }

    /**
     * The time alarm of the request: CreateReminderTimeRepeat (0 for none) with its weekdays,
     * interval, count and end date turned into the repeat rule.
     */
    public static AlarmTime buildReminder(Context context, Reminder reminder, Bundle reminderBundle, long reminderTime) {
        int repeatType = reminderBundle.getInt("CreateReminderTimeRepeat", 0);
        int repeatDays = reminderBundle.getInt("CreateReminderDays", 0);
        AlarmTime alarmTime = new AlarmTime(-1, reminder.getUuid(), repeatType,
                AlarmUtils.getNotificationType(context), reminderTime, repeatDays, 0);
        if (repeatType != 0) {
            alarmTime.setRRuleAndRepeatType(AlarmTimeUtils.makeRRule(repeatType, reminderTime, repeatDays,
                    reminderBundle.getInt("CreateReminderTimeRepeatInterval", 1),
                    reminderBundle.getInt("CreateReminderTimeRepeatCount", 0),
                    reminderBundle.getLong("CreateReminderTimeRepeatEndDuration", 0L)));
        }
        return alarmTime;
    }

    /** Place repeat 10 alerts every time, 0 (the default) once. */
    public static AlarmPlace buildAlarmPlace(Context context, Reminder reminder, Bundle reminderBundle, Bundle locationBundle) {
        return new AlarmPlace(-1, reminder.getUuid(), reminderBundle.getInt("CreateReminderPlaceRepeat", 0),
                AlarmUtils.getNotificationType(context),
                locationBundle.getInt("bundle_key_transition"), 0,
                locationBundle.getDouble("bundle_key_latitude"),
                locationBundle.getDouble("bundle_key_longitude"),
                locationBundle.getString("bundle_key_address"),
                locationBundle.getString("bundle_key_locality"),
                -1,
                locationBundle.getString("bundle_key_poi"),
                locationBundle.getInt("bundle_key_up_type", 0),
                locationBundle.getString("bundle_key_up_name"),
                0L, 0L,
                locationBundle.getDouble("bundle_key_radius", 1.0));
    }

    /** The title (contents type 1) and, when given, the spoken utterance (contents type 3). */
    public static void setContents(Reminder reminder, Bundle reminderBundle) {
        List<Contents> contentsList = new ArrayList<>();
        Contents title = new Contents(reminder.getUuid(), 1);
        title.setText(reminderBundle.getString("CreateReminderText"));
        contentsList.add(title);
        String utterance = reminderBundle.getString("CreateReminderUtterance");
        if (!TextUtils.isEmpty(utterance)) {
            Contents utteranceContents = new Contents(reminder.getUuid(), 3);
            utteranceContents.setText(utterance);
            contentsList.add(utteranceContents);
        }
        reminder.setContents(contentsList);
    }
}
