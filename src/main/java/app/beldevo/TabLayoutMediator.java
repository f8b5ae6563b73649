/*
 * Keeps a TabLayout in step with a pager's adapter. populateTabs clears the tabs, adds one per
 * adapter item, each with the same content description and icon from the onboarding activity, and
 * then selects the tab that matches the pager's current page. The adapter field must be set before
 * the call; when it is null, the layout is left empty. TabDataObserver calls populateTabs on every
 * data change.
 */
package app.beldevo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.onboarding.tip.TipActivityHolder;

import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

public final class TabLayoutMediator {
    public RecyclerView.Adapter adapter;
    public final TipActivityHolder singleTabConfigurationStrategy;
    public boolean attached;
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabLayoutMediator(TabLayout tabLayout2, ViewPager2 viewPager2, TipActivityHolder tipActivityHolder) {
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
        this.singleTabConfigurationStrategy = tipActivityHolder;
    }

    public final void populateTabs() {
        TabLayout tabLayout2 = this.tabLayout;
        // Clearing first means repeated calls never leave duplicate tabs.
        tabLayout2.removeAllTabs();
        RecyclerView.Adapter adapter = this.adapter;
        if (adapter != null) {
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                TabLayout.Tab p = tabLayout2.newTab();
                OnBoardingTipActivity activity = this.singleTabConfigurationStrategy.activity;
                int i2 = OnBoardingTipActivity.DEFAULT_PAGE;
                DebugLog.logIndexed(i, "tab ", "OnBoardingTipActivity");
                p.setContentDescription(activity.getResources().getString(2131952905));
                p.setIcon(activity.getDrawable(2131232199));
                // Each tab is added unselected; the selection is settled once after the loop.
                tabLayout2.addTab(p, false);
            }
            if (itemCount > 0) {
                // Clamps to the last tab: with 3 tabs and current item 5, tab 2 is chosen.
                int min = Math.min(this.viewPager.getCurrentItem(), tabLayout2.getTabCount() - 1);
                // Skips the select call when that tab is already selected.
                if (min != tabLayout2.getSelectedTabPosition()) {
                    tabLayout2.selectTab(tabLayout2.getTabAt(min), true);
                }
            }
        }
    }
}
