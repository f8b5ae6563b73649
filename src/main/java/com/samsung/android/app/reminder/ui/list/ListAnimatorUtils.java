/*
 * Static helpers that show or hide the bottom action bar and the tab layout, with or without a
 * fade. The bottom navigation fade is delegated to NavAlphaAnimator or NavAlphaConsumer through
 * Optional, so a null navigation view skips the fade. The matching listener classes set the final
 * alpha or visibility once an animation ends or is cancelled.
 */
package com.samsung.android.app.reminder.ui.list;

import android.view.View;
import android.view.animation.LinearInterpolator;

import ui.list.util.BaseListUtils;
import app.log2.AppLogger;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.list.main.CustomAlphaConstraintLayout;

import java.util.Optional;

public abstract class ListAnimatorUtils {
    public static void hideBottomBar(View bottomBar, View bodyContainer, boolean animated, BottomNavigationView bottomNavigationView) {
        if (bottomBar == null) {
            AppLogger.logError("ListAnimatorUtils", "failed to hideBottomBar");
            return;
        }
        // The body container's margins are changed even when the bar is already hidden, so this
        // step runs on every call with a non-null bar.
        LayoutParamsUtils.applyMarginParams(bodyContainer, new ClearBottomMarginConsumer());
        // Only a VISIBLE bar (0) is hidden; an INVISIBLE or GONE bar keeps its state.
        if (bottomBar.getVisibility() == 0) {
            // Cancels any running fade so that two animations never fight over the bar's alpha.
            bottomBar.animate().cancel();
            if (animated) {
                // On the animated path the bar's visibility is not changed here; the bar is handed
                // to NavAlphaAnimator along with the 1 to 0 alpha range.
                Optional.ofNullable(bottomNavigationView).ifPresent(new NavAlphaAnimator(bottomBar, 1.0F, 0.0F));
                return;
            }
            Optional.ofNullable(bottomNavigationView).ifPresent(new NavAlphaConsumer(0.0F));
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the alpha of each direct child, not the layout itself. A null layout is ignored.
     */
    public static void setLayoutAlpha(CustomAlphaConstraintLayout layout, float alpha) {
        if (layout != null) {
            for (int i = 0; i < layout.getChildCount(); i++) {
                layout.getChildAt(i).setAlpha(alpha);
            }
        }
    }

    public static void showBottomBar(View bottomBar, boolean animated, BottomNavigationView bottomNavigationView) {
        if (bottomBar == null) {
            AppLogger.logError("ListAnimatorUtils", "failed to showBottomBar");
            return;
        }
        // Runs before the visibility check, so the bar is raised above its siblings even when it
        // is already showing.
        bottomBar.bringToFront();
        BaseListUtils.updateBottomNavVisibility(bottomNavigationView);
        // Only a GONE bar (8) is shown. The bar becomes VISIBLE right away and only the navigation
        // alpha fades from 0 to 1, so NavAlphaAnimator gets no view to hide.
        if (bottomBar.getVisibility() == 8) {
            bottomBar.setVisibility(View.VISIBLE);
            bottomBar.animate().cancel();
            if (animated) {
                Optional.ofNullable(bottomNavigationView).ifPresent(new NavAlphaAnimator(null, 0.0F, 1.0F));
                return;
            }
            Optional.ofNullable(bottomNavigationView).ifPresent(new NavAlphaConsumer(1.0F));
        }
    }

    public static void showTabLayout(TabLayout tabLayout) {
        if (tabLayout == null) {
            AppLogger.logError("ListAnimatorUtils", "failed to showTabLayout");
            return;
        }
        tabLayout.bringToFront();
        // The fade runs only when the tab layout is GONE; TabLayoutFadeOutListener leaves it in
        // that state.
        if (tabLayout.getVisibility() == 8) {
            tabLayout.setVisibility(View.VISIBLE);
            tabLayout.animate().cancel();
            // Starting from alpha 0 makes the fade begin transparent even if an earlier fade was
            // cancelled partway through.
            tabLayout.setAlpha(0.0F);
            // Fades in over 150 ms after a 150 ms delay; the listener sets alpha to 1 if the fade
            // is cancelled.
            tabLayout.animate().alpha(1.0F).setDuration(150L).setStartDelay(150L).setInterpolator(new LinearInterpolator()).setListener(new TabLayoutFadeInListener(tabLayout)).start();
        }
    }
}
