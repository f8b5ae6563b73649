/*
 * Runs one of two deferred actions by type on a context. Type 0 logs that information security was
 * cancelled and finishes a BaseActivity. Any other type enables the CommandProvider component of
 * the ReminderApp and logs its enabled setting before and after the change.
 */
package app.onboarding.tip;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;

import base.BaseActivity;
import app.log2.Logger2;
import app.reminder.dispatch2.LogHelper;

import com.samsung.android.app.reminder.application.ReminderApp;
import com.samsung.android.app.reminder.data.commandprovider.CommandProvider;

public final class ComponentEnableRunnable implements Runnable
{
    public final int type;
    public final ContextWrapper target;

    public ComponentEnableRunnable( ContextWrapper target, int type )
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        final int type = this.type;
        final ContextWrapper target = this.target;
        switch (type)
        {
            case 0:
                // A type-0 runnable given a context that is not a BaseActivity fails here with
                // ClassCastException.
                Activity onPermissionsDenied = (BaseActivity) target;
                Logger2.logInfo("OnBoarding", "InformationSecurity onCancel");
                onPermissionsDenied.finish();
                return;
            default:
                Context context = (ReminderApp) target;
                Logger2.logDebug("ReminderApp", "initializeReminderComponents");
                final ComponentName componentName = new ComponentName(context, CommandProvider.class);

                // Read before the change so the log can show the transition, for example 0
                // (default) to 1 (enabled).
                final int componentEnabledSetting = context.getPackageManager().getComponentEnabledSetting(componentName);
                // State 1 is PackageManager.COMPONENT_ENABLED_STATE_ENABLED and flag 1 is
                // DONT_KILL_APP, so the app process is not killed while the provider is enabled.
                context.getPackageManager().setComponentEnabledSetting(componentName, 1, 1);
                LogHelper.logWithValues("CommandProvider.enabledSetting: ", " to ", "ReminderApp", componentEnabledSetting, context.getPackageManager().getComponentEnabledSetting(componentName));
                return;

        }
    }
}
