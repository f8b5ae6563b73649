/*
 * Ends the onboarding tips as soon as skip is clicked. It logs the click and reports an analytics
 * operation whose first id matches the next button's final report but whose second id differs. It
 * then finishes the activity without visiting the remaining pages.
 */
package app.onboarding.tip;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

public final class SkipClickListener implements View.OnClickListener
{
    public final OnBoardingTipActivity activity;

    public SkipClickListener( OnBoardingTipActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view )
    {
        int i = OnBoardingTipActivity.DEFAULT_PAGE;
        Logger2.logInfo( "OnBoardingTipActivity", "click the skip button" );
        SamsungAnalyticsHelper.reportOperation( this.activity.getApplicationContext(), 2131953275, 2131952251, null, null );
        this.activity.finish();
    }
}
