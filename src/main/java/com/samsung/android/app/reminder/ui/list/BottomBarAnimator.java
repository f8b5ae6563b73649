package com.samsung.android.app.reminder.ui.list;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Slides the bottom action bar (shown while items are selected) in from and out to the bottom
 * edge. Without animation the bar just appears or disappears.
 */
public final class BottomBarAnimator {
    private static final long DURATION = 250L;

    private BottomBarAnimator() {
    }

    public static void show(View container, boolean animate, BottomNavigationView navigationView) {
        if (container == null) {
            return;
        }
        container.animate().cancel();
        boolean wasShown = container.getVisibility() == View.VISIBLE && container.getTranslationY() == 0f;
        container.setVisibility(View.VISIBLE);
        if (!animate || wasShown) {
            container.setTranslationY(0f);
            return;
        }
        // Starts below the bottom edge: the height is 0 before the first layout, so the bar is
        // measured by its parent's height then.
        int height = container.getHeight();
        if (height == 0 && container.getParent() instanceof View) {
            height = ((View) container.getParent()).getHeight();
        }
        container.setTranslationY(height);
        container.animate().translationY(0f).setDuration(DURATION).setListener(null).start();
    }

    public static void hide(final View container, final View content, boolean animate, BottomNavigationView navigationView) {
        if (container == null) {
            return;
        }
        container.animate().cancel();
        if (!animate || container.getVisibility() != View.VISIBLE) {
            container.setVisibility(View.GONE);
            container.setTranslationY(0f);
            if (content != null) {
                content.requestLayout();
            }
            return;
        }
        container.animate().translationY(container.getHeight()).setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                container.animate().setListener(null);
                if (cancelled) {
                    return;
                }
                container.setVisibility(View.GONE);
                container.setTranslationY(0f);
                if (content != null) {
                    content.requestLayout();
                }
            }
        }).start();
    }
}
