package app.onboarding.tip;

import android.view.KeyEvent;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

/**
 * Type 0 refreshes the onboarding scroll state (the done button's elevation); any other type
 * re-lays out a time picker view.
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
                onBoardingActivity.updateDoneElevation();
                break;
            default:
                // A time picker view re-lays out its children (the library's own deferred layout
                // update, merged into this class); the app posts only type 0.
                ((android.view.View) target).requestLayout();
                break;
        }
    }
}
