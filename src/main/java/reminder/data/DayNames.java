/*
 * Holds the seven day-name values from the create-reminder action constants in Sunday-to-Saturday
 * order, so index 0 is Sunday and index 6 is Saturday.
 */
package reminder.data;

import com.samsung.android.app.reminder.base.constant.WelnetixConstants.CreateReminderAction;

public abstract class DayNames {
    public static final String[] dayNames = {CreateReminderAction.DAYS_SUNDAY.getValue(), CreateReminderAction.DAYS_MONDAY.getValue(), CreateReminderAction.DAYS_TUESDAY.getValue(), CreateReminderAction.DAYS_WEDNESDAY.getValue(), CreateReminderAction.DAYS_THURSDAY.getValue(), CreateReminderAction.DAYS_FRIDAY.getValue(), CreateReminderAction.DAYS_SATURDAY.getValue()};
}
