/*
 * Exposes the calendar provider's TasksAccounts table URI, with BaseColumns supplying the row id.
 */
package reminder.data;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TasksAccountsContract implements BaseColumns {
    public static final Uri tasksAccountsUri = Uri.parse("content://com.android.calendar/TasksAccounts");
}
