/*
 * Posts layoutCheckTask, a LayoutCheckRunnable built with this view, whenever this layout or its
 * parent changes bounds. A burst of changes collapses into a single pending post. On attach the
 * parent is stored and gets this view as a layout change listener, and on detach that listener is
 * removed. skipNextLayout suppresses exactly one scheduling request. matchParentListener is only
 * stored here, through setOnMatchParentListener.
 */
package com.samsung.android.app.reminder.ui.common.view;

import app.ui.dialog.LayoutCheckRunnable;
import viewsupport.MatchParentListener;

import logging.Logger;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * ConstraintLayout that schedules a match check whenever it or its parent is laid out.
 */
public class MatchConstraintLayout extends ConstraintLayout implements View.OnLayoutChangeListener {
    public static final int DEFAULT_MATCH_FLAG = 0;

    @Nullable
    public ViewGroup parentView;
    @Nullable
    public MatchParentListener matchParentListener;
    public boolean skipNextLayout = false;

    public final LayoutCheckRunnable layoutCheckTask = new LayoutCheckRunnable(this, 0);

    /**
     * Uptime in milliseconds at which the last posted check is due; it starts at 0, before any
     * check is posted.
     */
    private long checkDueAt = 0L;

    public MatchConstraintLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        // DEFAULT_MATCH_FLAG, 0, is passed as the default style attribute, so no theme attribute
        // supplies defaults.
        super(context, attrs, DEFAULT_MATCH_FLAG);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger.i("MatchConstraintLayout", "onAttachedToWindow " + getParent());

        if (getParent() != null) {
            // added listener to detect if view did received layout after constraint layout was attached to parent view
            parentView = (ViewGroup) getParent();
            parentView.addOnLayoutChangeListener(this);

            scheduleMatchCheck();
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger.i("MatchConstraintLayout", "onDetachedFromWindow " + getParent());

        if (parentView != null) {
            parentView.removeOnLayoutChangeListener(this);
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only a layout pass that changed this view's bounds schedules a check.
        if (changed) {
            scheduleMatchCheck();
        }
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight,
            int oldBottom) {
        // Any move or resize of the parent counts, not just a size change.
        boolean sizeChanged = left != oldLeft || top != oldTop || right != oldRight || bottom != oldBottom;
        if (sizeChanged) {
            scheduleMatchCheck();
        }
    }

    public void setOnMatchParentListener(@Nullable MatchParentListener listener) {
        this.matchParentListener = listener;
    }

    public final void scheduleMatchCheck() {
        if (skipNextLayout) {
            // skip this check once and reset the flag
            skipNextLayout = false;
            return;
        }
        long now = SystemClock.uptimeMillis();
        long delay = 0;
        removeCallbacks(layoutCheckTask);
        // Example: a call at 1000 posts the check for 1050 and sets checkDueAt to 1050. A second
        // call at 1020 removes that post and reposts with delay 0, setting checkDueAt to 1020, so
        // a burst ends in one check run without waiting again.
        if (now > checkDueAt) {
            delay = 50L; // no check was pending, so wait before checking
        }
        postDelayed(layoutCheckTask, delay);
        checkDueAt = now + delay;
    }
}
