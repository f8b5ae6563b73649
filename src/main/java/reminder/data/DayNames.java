package reminder.data;

import com.samsung.android.app.reminder.base.constant.WelnetixConstants$CreateReminderAction;

public abstract class DayNames {
    /**
     * Index 0 is Sunday through 6 Saturday. Example: a Calendar.DAY_OF_WEEK value minus one,
     * Monday 2 to index 1.
     */
    public static final String[] dayNames = {WelnetixConstants$CreateReminderAction.DAYS_SUNDAY.getValue(), WelnetixConstants$CreateReminderAction.DAYS_MONDAY.getValue(), WelnetixConstants$CreateReminderAction.DAYS_TUESDAY.getValue(), WelnetixConstants$CreateReminderAction.DAYS_WEDNESDAY.getValue(), WelnetixConstants$CreateReminderAction.DAYS_THURSDAY.getValue(), WelnetixConstants$CreateReminderAction.DAYS_FRIDAY.getValue(), WelnetixConstants$CreateReminderAction.DAYS_SATURDAY.getValue()};
}
