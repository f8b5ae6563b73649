/*
 * Decides from the application package name whether a context belongs to the reminder app. A null
 * context or an empty package name counts as not the reminder app, and isReminderPackage is the
 * negation of isNotReminderApp.
 */
package app.keyguard;

import android.content.Context;
import android.text.TextUtils;

public abstract class ReminderPackageChecker
{
    public static boolean isNotReminderApp(Context context)
    {
        if (context == null)
        {
            return true;
        }

        String packageName = context.getApplicationContext().getPackageName();
        // This is a substring test, so any package name containing "reminder" matches.
        return TextUtils.isEmpty(packageName) || !packageName.contains("reminder");
    }

    /**
     * True when the context belongs to the reminder app itself.
     */
    public static boolean isReminderPackage(Context context)
    {
        return !isNotReminderApp(context);
    }
}
