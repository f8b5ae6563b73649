package app.onboarding.tip;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

/**
 * Holds the tip activity for code that needs a reference to it.
 */
public final class TipActivityHolder
{
    public final OnBoardingTipActivity activity;

    public TipActivityHolder( OnBoardingTipActivity activity )
    {
        this.activity = activity;
    }
}
