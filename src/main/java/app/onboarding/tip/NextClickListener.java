/*
 * Moves the tip activity's view pager forward one page per click. A click on the last page reports
 * an analytics operation and finishes the activity instead.
 */
package app.onboarding.tip;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;

import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

public final class NextClickListener implements View.OnClickListener
{
    public final OnBoardingTipActivity activity;

    public NextClickListener( OnBoardingTipActivity activity )
    {
        this.activity = activity;
    }

    @Override
    public final void onClick( View view )
    {
        int i = OnBoardingTipActivity.DEFAULT_PAGE;
        Logger2.logInfo( "OnBoardingTipActivity", "done " + this.activity.getViewPager().getCurrentItem() );
        // With three tip pages, clicks at items 0 and 1 move to items 1 and 2. A click at item 2
        // fails the check (3 < 3 is false) and ends the tips.
        if ( this.activity.getViewPager().getCurrentItem() + 1 < this.activity.getTipPages().length )
        {
            this.activity.getViewPager().setCurrentItem( this.activity.getViewPager().getCurrentItem() + 1 );
            return;
        }
        SamsungAnalyticsHelper.reportOperation( this.activity.getApplicationContext(), 2131953275, 2131952249, null, null );
        this.activity.finish();
    }
}
