/*
 * UI contract for adding a reminder, which a caller drives by pushing data into it. It first
 * receives a whole reminder with two Contents and an AddCallback, then individual pieces: alarm
 * time, place and occasion, dates, attached files, condition type, entity type and step. It also
 * switches the loading indicator and enabled state, shows a message built from an
 * EnabledExclusionHoliday, reports a removed image and inherits preference-change handling.
 */
package ui.addreminder;

import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.AttachedFile;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.AddCallback;
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract.ConditionType;
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

import app.ui.preference.PreferenceChangeHandler;

import java.util.List;

public interface AddReminderView extends PreferenceChangeHandler {

    void onImageRemoved(final AttachedFile attachedFile);

    void addEntry(final int defKey, final String text, final String status, final String btn);

    void bindReminder(final Reminder reminder, final Contents contents, final Contents contents2, final AddCallback addCallback);

    void hideLoading();

    void notifyChanged();

    void setAlarmOccasion(final AlarmOccasion alarmOccasion);

    void setAlarmPlace(final AlarmPlace alarmPlace, final boolean exactFolder);

    void setAlarmTime(final AlarmTime alarmTime);

    void setAttachedFiles(final List<AttachedFile> attachedFiles);

    void setConditionType(final ConditionType conditionType);

    void setDates(final Dates dates);

    void setEnabled(final boolean enabled);

    void setEntityType(final EntityType entityType);

    void setStep(final int step);

    void showLoading();

    void showMessage(final EnabledExclusionHoliday enabledExclusionHoliday);

    /**
     * Unlike setAlarmOccasion this takes a changed flag; updateAlarmTime pairs with setAlarmTime
     * the same way, while updateAlarmPlace takes no flag and setAlarmPlace takes exactFolder.
     */
    void updateAlarmOccasion(AlarmOccasion alarmOccasion, boolean changed);

    void updateAlarmPlace(AlarmPlace alarmPlace);

    void updateAlarmTime(final AlarmTime time, final boolean hasChanged);
}
