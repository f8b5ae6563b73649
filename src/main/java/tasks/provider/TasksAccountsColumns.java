/*
 * Content URI for the calendar provider's TasksAccounts table, with BaseColumns' _ID and _COUNT
 * names.
 */
package tasks.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class TasksAccountsColumns implements BaseColumns {

    public static final Uri contentUri = Uri.parse("content://com.android.calendar/TasksAccounts");
}
