/*
 * Configures each indicator tab that a TabLayoutMediator creates for the onboarding tip pager. The
 * mediator calls onConfigureTab once per page position. Each tab's content description and icon
 * are resolved from the tip activity's resources, so the activity must be able to load them when
 * tabs are built.
 */
package app.onboarding.tip;

import androidx.annotation.NonNull;

import app.beldevo.DebugLog;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

public final class TipActivityHolder implements TabLayoutMediator.TabConfigurationStrategy
{
    public final OnBoardingTipActivity activity;

    public TipActivityHolder( OnBoardingTipActivity activity )
    {
        this.activity = activity;
    }

    /**
     * Every indicator tab gets the same description and icon; the position is only logged (as in
     * app.beldevo.TabLayoutMediator's populateTabs).
     */
    @Override
    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
        DebugLog.logIndexed(position, "tab ", "OnBoardingTipActivity");
        tab.setContentDescription(this.activity.getResources().getString(2131952905));
        tab.setIcon(this.activity.getDrawable(2131232199));
    }
}
