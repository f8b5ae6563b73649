/*
 * Passes a selected tab's position to the pager, the tab-to-page direction opposite to
 * TabPageChangeListener.
 */
package app.beldevo;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerTabSelectedListener implements OnTabSelectedListener {
    public final ViewPager2 viewPager;

    public ViewPagerTabSelectedListener(ViewPager2 viewPager2) {
        this.viewPager = viewPager2;
    }

    @Override
    public final void onTabSelected(Tab tab) {
        this.viewPager.c(tab.position);
    }
}
