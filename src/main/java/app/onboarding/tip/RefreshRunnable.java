/*
 * Wraps the onboarding activity's done-button elevation refresh in a Runnable, so it can be posted
 * and run later.
 */
package app.onboarding.tip;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

public final class RefreshRunnable implements Runnable
{
    public final OnBoardingActivity activity;

    public RefreshRunnable( OnBoardingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        int i = OnBoardingActivity.DEFAULT_STATE;
        this.activity.updateDoneElevation();
    }
}
