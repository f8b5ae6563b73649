/*
 * Host callbacks for finishing, reminder updates and refresh, plus preference-change handling.
 */
package alarm;

import com.samsung.android.app.reminder.model.type.Reminder;

import app.ui.preference.PreferenceChangeHandler;

public interface AlarmFragmentCallbacks extends PreferenceChangeHandler {

    void onFinish();

    void onReminderUpdated(Reminder reminder);

    void onRefresh();
}
