package app.keyguard;

import android.content.Context;
import android.text.TextUtils;

public abstract class ReminderPackageChecker
{
    /**
     * Also returns true for a null context or an empty package name.
     */
    public static boolean isNotReminderApp(Context context)
    {
        if (context == null)
        {
            return true;
        }

        String packageName = context.getApplicationContext().getPackageName();
        return TextUtils.isEmpty(packageName) || !packageName.contains("reminder");
    }

}
