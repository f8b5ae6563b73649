/*
 * Content URI for the calendar provider's syncTasks table, with BaseColumns' _ID and _COUNT names.
 */
package tasks.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public abstract class SyncTasksColumns implements BaseColumns {

    public static final Uri contentUri = Uri.parse("content://com.android.calendar/syncTasks");
}
