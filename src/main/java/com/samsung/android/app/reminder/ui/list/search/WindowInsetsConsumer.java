/*
 * Applies system-bar insets to the search activity's layout. On a tablet with split layout, it
 * refreshes the first three adapter rows once if they are flagged, restores the app bar, and hides
 * the bar, toolbar and results 100 ms later; otherwise it reveals the results. After a
 * configuration change with the keyboard visible, it lifts the floating bottom layout by the
 * keyboard height. It then feeds the insets to small consumers for margins, heights and paddings,
 * pads two containers on all sides, and sets the search text size.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.Context;
import android.graphics.Insets;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.widget.EditText;

import appcontext.AppContextHolder;
import app.ui.DeviceChecker;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.list.ListFragment;

import java.util.Optional;
import java.util.function.Consumer;

public final class WindowInsetsConsumer implements Consumer<Insets> {
    public final SearchListActivity activity;

    public WindowInsetsConsumer(SearchListActivity activity) {
        this.activity = activity;
    }

    @Override // java.util.function.Consumer
    public void accept(Insets systemBarsInsets) {
        View headerContent = this.activity.findViewById(R.id.search_container);
        if (DeviceChecker.isTablet(this.activity)) {
            if (LayoutParamsUtils.isSplitLayoutEnabled(this.activity)) {
                ListFragment fragment = this.activity.searchListFragment;
                // needsRefresh is cleared before notifying, so the refresh of positions 0 to 2
                // runs once for each time the flag is set.
                if (fragment.getAdapter().needsRefresh) {
                    fragment.getAdapter().needsRefresh = false;
                    fragment.getAdapter().notifyItemRangeChanged(0, 3);
                }
                seslcompat.SeslAppBarMembers.seslRestoreTopAndBottom(this.activity.appBarLayout);
                // The hiding runs 100 ms later on the app bar's message queue, not during this
                // pass.
                this.activity.appBarLayout.postDelayed(new ResetViewsRunnable(this.activity), 100);
            } else {
                this.activity.revealResults();
            }
        } else {
            this.activity.revealResults();
        }
        // After a configuration change with the keyboard shown, lift the floating bottom layout above it.
        if (this.activity.configurationChanged && LayoutParamsUtils.isSplitLayoutEnabled(this.activity)) {
            Context context = AppContextHolder.getContext();
            WindowManager wm = context.getSystemService(WindowManager.class);
            if (wm != null) {
                WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();
                if (windowMetrics != null) {
                    WindowInsets wi = windowMetrics.getWindowInsets();
                    // The keyboard is checked through the app context's window metrics; a null
                    // manager, metrics or insets skips the lift and leaves configurationChanged
                    // set for a later pass.
                    if (wi != null && wi.isVisible(WindowInsets.Type.ime())) {
                        boolean isInMultiWindow = FeatureUtils2.isInMultiWindowMode(this.activity);
                        // In multi-window mode no translation is applied, yet the flag below is
                        // still cleared.
                        if (!isInMultiWindow) {
                            float insetHeightPx = ActivityUiUtils.getImeTranslation(this.activity.getWindow().getDecorView().getRootWindowInsets());
                            this.activity.floatingBottomLayout.setTranslationY(insetHeightPx);
                        }
                        // The flag is cleared only when the keyboard was seen, so a pass without
                        // the keyboard keeps it for the next call.
                        this.activity.configurationChanged = false;
                    }
                }
            }
        }
        // All five consumers below depend on the search container existing; each Optional skips
        // only its own step when its target is null.
        if (headerContent != null) {
            headerContent.setPadding(systemBarsInsets.left, 0, systemBarsInsets.right, 0);
            // ToolbarMarginConsumer receives only the bottom inset, while the other consumers
            // receive the full insets.
            int windowInset = systemBarsInsets.bottom;
            Optional.ofNullable(this.activity.secondaryFloatingLayout).ifPresent(new ToolbarMarginConsumer(this.activity, windowInset));
            Optional.ofNullable((AppBarLayout) this.activity.findViewById(R.id.appbar_layout)).ifPresent(new AppBarInsetsConsumer(systemBarsInsets));
            Optional.ofNullable((View) this.activity.findViewById(R.id.backdrop_container)).ifPresent(new ContentPaddingTopConsumer(systemBarsInsets));
            Optional.ofNullable(this.activity.floatingBottomLayout).ifPresent(new BottomInsetConsumer(this.activity, systemBarsInsets));
            Optional.ofNullable(this.activity.contentLayout).ifPresent(new ContentPaddingConsumer(this.activity, systemBarsInsets));
        }
        View barrierLayout = this.activity.findViewById(R.id.search_various_view_holder);
        if (barrierLayout != null) {
            // This container and the one below get all four insets as padding, replacing any
            // earlier padding.
            barrierLayout.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
        }
        View fabShelf = this.activity.findViewById(R.id.rui_floating_owner_container);
        if (fabShelf != null) {
            fabShelf.setPadding(systemBarsInsets.left, systemBarsInsets.top, systemBarsInsets.right, systemBarsInsets.bottom);
        }
        if (this.activity.searchViewHolder.searchView != null) {
            // The inner text field of the AppCompat SearchView is found by its library id, and its
            // size is set to 15 sp on every inset pass.
            EditText searchInput = (EditText) this.activity.searchViewHolder.searchView.findViewById(androidx.appcompat.R.id.search_src_text);
            if (searchInput != null) {
                searchInput.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
            }
        }
    }
}
