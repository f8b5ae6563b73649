/*
 * Follows the keyboard (IME) show and hide animation for the search list activity. It moves the
 * floating bottom layout with the keyboard and asks the search list fragment to scroll by an
 * offset. onProgress runs for each animation frame and translates the bottom layout by the IME
 * translation. In split layout, with the keyboard visible and updateTabletState returning false,
 * it computes a scroll offset from the bottom system-bar, cutout and IME insets; in every other
 * case it posts a zero offset. onEnd clears the translation in multi-window mode and resets the
 * scroll to zero, unless split layout is on and the keyboard is still visible.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.graphics.Insets;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowManager;
import android.view.WindowMetrics;

import appcontext.AppContextHolder;
import toolbar.ToolbarViews;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;

import java.util.List;
import java.util.Objects;

public final class ImeInsetsCallback extends WindowInsetsAnimation.Callback {
    public final SearchListActivity activity;

    public ImeInsetsCallback(final SearchListActivity activity) {
        // Dispatch mode 1 is WindowInsetsAnimation.Callback.DISPATCH_MODE_CONTINUE_ON_SUBTREE, so
        // child views of the view this callback is set on still receive the animation callbacks.
        super(1);
        this.activity = activity;
    }

    /**
     * Runs once when the keyboard animation finishes. The floating bottom layout's translation is
     * cleared only in multi-window mode; elsewhere the last value set by onProgress stays in
     * place.
     */
    @Override
    public final void onEnd(final WindowInsetsAnimation windowInsetsAnimation) {
        final SearchListActivity activity = this.activity;
        if (FeatureUtils2.isInMultiWindowMode(activity)) {
            final View floatingBottomLayout = activity.floatingBottomLayout;
            if (floatingBottomLayout != null) {
                floatingBottomLayout.setTranslationY(0.0f);
            }
        }
        if (LayoutParamsUtils.isSplitLayoutEnabled(activity)) {
            // The ended animation supplies no insets, so keyboard visibility is read from the
            // current window metrics of the application context's window manager. A null at any
            // step falls through to the reset below.
            final WindowManager windowManager = AppContextHolder.getContext().getSystemService(WindowManager.class);
            if (windowManager != null) {
                final WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                if (currentWindowMetrics != null) {
                    final WindowInsets currentInsets = currentWindowMetrics.getWindowInsets();
                    // Keep the scroll offset while the keyboard is still shown
                    if (currentInsets != null && currentInsets.isVisible(WindowInsets.Type.ime())) {
                        return;
                    }
                }
            }
        }
        // Reached when split layout is off, the keyboard is hidden, or the metrics cannot be read;
        // the list's scroll offset returns to zero.
        activity.searchListFragment.postScroll(0);
    }

    /**
     * Called for each animation frame with the interpolated insets, which it always returns
     * unchanged, so the rest of the hierarchy sees the same values.
     */
    @Override
    public final WindowInsets onProgress(final WindowInsets windowInsets, final List<WindowInsetsAnimation> list) {
        final float imeTranslation = ActivityUiUtils.getImeTranslation(windowInsets);
        final SearchListActivity activity = this.activity;
        activity.floatingBottomLayout.setTranslationY(imeTranslation);
        // The keyboard check uses the live window insets, while the sizes below come from the
        // per-frame insets passed in.
        if (!FeatureUtils2.updateTabletState(activity) && LayoutParamsUtils.isSplitLayoutEnabled(activity)) {
            final WindowManager windowManager = AppContextHolder.getContext().getSystemService(WindowManager.class);
            if (windowManager != null) {
                final WindowMetrics currentWindowMetrics = windowManager.getCurrentWindowMetrics();
                if (currentWindowMetrics != null) {
                    final WindowInsets currentInsets = currentWindowMetrics.getWindowInsets();
                    if (currentInsets != null && currentInsets.isVisible(WindowInsets.Type.ime())) {
                        final Insets imeInsets = windowInsets.getInsets(WindowInsets.Type.ime());
                        final Insets barInsets = windowInsets.getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
                        final AppBarLayout appBarLayout = activity.appBarLayout;
                        // When the app bar reports state 1, the offset also covers its full scroll
                        // range. For example, a range of 200 px, a bottom bar inset of 48 px and
                        // an IME inset of 800 px post 1048.
                        if (appBarLayout != null && seslcompat.SeslAppBarMembers.seslGetCurrentState(appBarLayout) == 1) {
                            final int bottomInset = barInsets.bottom + imeInsets.bottom;
                            activity.searchListFragment.postScroll(appBarLayout.getTotalScrollRange() + bottomInset);
                            return windowInsets;
                        }
                        // Otherwise the offset is the bar plus IME bottom insets, less a dimension
                        // resource while the toolbar's bottom bar is fully opaque. With 48 + 800
                        // and a 120 px dimension this posts 728, or 848 if the bar's alpha is
                        // below 1.
                        final float totalInset = barInsets.bottom + imeInsets.bottom;
                        final ToolbarViews toolbarLayout = activity.toolbarLayout;
                        Objects.requireNonNull(toolbarLayout);
                        activity.searchListFragment.postScroll((int) (totalInset - (toolbarLayout.bottomBar.getAlpha() == 1.0f ? activity.getResources().getDimension(2131167414) : 0.0f)));
                        return windowInsets;
                    }
                }
            }
        }
        // Any other case posts zero, which undoes an offset left by an earlier frame.
        activity.searchListFragment.postScroll(0);
        return windowInsets;
    }
}
