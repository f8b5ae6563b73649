package app.onboarding.tip;

import android.view.KeyEvent;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

/**
 * Type 0 refreshes the onboarding scroll state; any other type calls h() on a timepicker g_2
 * target.
 */
public final class ActivityRunnable implements Runnable
{
    public final int type;
    public final KeyEvent.Callback target;

    public ActivityRunnable( KeyEvent.Callback target, int type )
    {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run()
    {
        final int type = this.type;
        final KeyEvent.Callback target = this.target;
        switch ( type )
        {
            case 0:
                OnBoardingActivity onBoardingActivity = (OnBoardingActivity) target;
                int i = OnBoardingActivity.DEFAULT_STATE;
                onBoardingActivity.updateScrollState();
                break;
            default:
                ((com.google.android.material.timepicker.g_2) target).h();
                break;
        }
    }
}
