/*
 * Recomputes the onboarding done button's elevation on every scroll change of the watched view.
 * The scroll positions passed to the listener are not used.
 */
package app.onboarding.tip;

import android.view.View;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;

public final class ScrollChangeListener implements View.OnScrollChangeListener
{
    public final OnBoardingActivity activity;

    public ScrollChangeListener( OnBoardingActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange( View view, int i, int i2, int i3, int i4 )
    {
        this.activity.updateDoneElevation();
    }
}
