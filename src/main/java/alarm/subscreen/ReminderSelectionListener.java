/*
 * Callbacks for a reminder's name change and type choice, on top of preference-change handling.
 */
package alarm.subscreen;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.ui.preference.PreferenceChangeHandler;

public interface ReminderSelectionListener extends PreferenceChangeHandler {
    void onReminderNameUpdated(Reminder reminder, String name);

    void onReminderTypeSelected(int type);
}
