/*
 * Relays ViewPager2 page callbacks to a TabLayout that is held weakly, so the listener does not
 * keep the layout alive. Each callback does nothing once the layout has been collected. The
 * listener remembers the current and previous scroll states and uses the pair to choose the flags
 * it passes to the layout when a page scrolls or is selected.
 */
package app.beldevo;

import com.google.android.material.tabs.TabLayout;

import java.lang.ref.WeakReference;

import pager.PageChangeCallback;

public final class TabPageChangeListener extends PageChangeCallback {
    public final WeakReference<TabLayout> tabLayoutRef;
    public int scrollState;
    public int previousScrollState;

    public TabPageChangeListener(TabLayout tabLayout) {
        this.tabLayoutRef = new WeakReference<>(tabLayout);
        this.scrollState = 0;
        this.previousScrollState = 0;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
        // The old state is saved before it is overwritten, because onPageScrolled and
        // onPageSelected compare both states.
        this.previousScrollState = this.scrollState;
        this.scrollState = i;
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            tabLayout.j1 = this.scrollState;
        }
    }

    @Override
    public final void onPageScrolled(float f, int i, int i2) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        if (tabLayout != null) {
            // Example: when settling (2) right after idle (0), both flags are false; when settling
            // right after dragging (1), both are true.
            int i3 = this.scrollState;
            // Only update the selected tab text and indicator when not settling from an idle drag.
            tabLayout.u(i, f, i3 != 2 || this.previousScrollState == 1, (i3 == 2 && this.previousScrollState == 0) ? false : true, false);
        }
    }

    @Override
    public final void onPageSelected(int i) {
        TabLayout tabLayout = (TabLayout) this.tabLayoutRef.get();
        // Ignores a page that is already selected or that has no tab, for example page 4 with only
        // 3 tabs.
        if (tabLayout != null && tabLayout.getSelectedTabPosition() != i && i < tabLayout.getTabCount()) {
            int i2 = this.scrollState;
            // The flag is true when idle (0), or when settling (2) straight after idle with no
            // drag in between.
            tabLayout.s(tabLayout.o(i), i2 == 0 || (i2 == 2 && this.previousScrollState == 0));
        }
    }
}
