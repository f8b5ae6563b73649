/*
 * Shows the quick-add input as its own activity. onCreate builds a view, model and presenter from
 * the launch intent, and later lifecycle callbacks reach the view through the presenter. onCreate
 * also sends fold-state changes to the presenter and installs listeners that let the container
 * follow the soft keyboard (IME) inset. onResume reapplies the current IME bottom inset, and
 * onAttachedToWindow prepares and shows the view once the window exists. onStart and onStop attach
 * and detach fold listening, and onDestroy drops this instance's insets cache entry and releases
 * the model's worker. Each field read is null-checked and throws an uninitialized-property error
 * if onCreate has not set it.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import actions.IndexedAction;

import analytics.EventLogger;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.WindowInsets;

import androidx.window.java.layout.WindowInfoTrackerCallbackAdapter;

import checks.NullChecks;

import com.android.volley.toolbox.m_2;
import com.samsung.android.app.reminder.R;

import device.DeviceFeatures;

import fold.FoldStateDelegate;

import insets.InsetsCache;

import layout.LayoutInfoListener;

import logging.Logger;

import quickaddui.QuickAddInsetsAnimationCallback;
import quickaddui.QuickAddInsetsListener;
import quickaddui.QuickAddModel;
import quickaddui.QuickAddPresenter;
import quickaddui.QuickAddView;

import rx.RxSchedulers;

import tasks.IndexedCallback;

public final class QuickAddActivity extends Activity {
    private static final String TAG = "QuickAddActivity";
    public FoldStateDelegate foldStateDelegate;
    public int imeBottomInset;
    public QuickAddPresenter presenter;
    public View quickAddContainerView;
    public QuickAddView quickAddView;
    /**
     * Set at window attach; onResume shows the view again only once this first attach has shown
     * it.
     */
    public boolean wasShown;

    @Override
    public final void onAttachedToWindow() {
        // The insets cache is keyed by this instance's hashCode and gets the decor view's root
        // insets before anything is shown; onDestroy removes the same key.
        InsetsCache cache = InsetsCache.get(hashCode());
        cache.rootInsets = getWindow().getDecorView().getRootWindowInsets();
        super.onAttachedToWindow();
        this.wasShown = true;
        QuickAddPresenter currentPresenter = this.presenter;
        if (currentPresenter == null) {
            NullChecks.throwUninitialized("presenter");
            throw null;
        }
        // prepare runs before show on the first display.
        currentPresenter.view.prepare();
        QuickAddPresenter currentPresenter2 = this.presenter;
        if (currentPresenter2 != null) {
            currentPresenter2.view.show();
        } else {
            NullChecks.throwUninitialized("presenter");
            throw null;
        }
    }

    @Override
    public final void onBackPressed() {
        // Back is handed to the view and super is not called, so the view decides whether the
        // screen closes.
        QuickAddPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            currentPresenter.view.handleBackPressed();
        } else {
            NullChecks.throwUninitialized("presenter");
            throw null;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        EventLogger.trackActivity(this);
        setContentView(R.layout.activity_quick_add);
        // A non-null bundle means the activity is being recreated; the view receives this flag,
        // and it also picks the startup path below.
        boolean isRecreated = bundle != null;
        Logger.debug(TAG, "onCreate : " + isRecreated);
        View findViewById = findViewById(R.id.quick_add_container);
        NullChecks.checkNotNullValue(findViewById, "findViewById(...)");
        this.quickAddContainerView = findViewById;
        Intent intent = getIntent();
        NullChecks.checkNotNullValue(intent, "getIntent(...)");
        this.quickAddView = new QuickAddView(this, findViewById, intent, isRecreated);
        QuickAddModel model = new QuickAddModel(this);
        QuickAddView currentView = this.quickAddView;
        if (currentView != null) {
            Intent intent2 = getIntent();
            NullChecks.checkNotNullValue(intent2, "getIntent(...)");
            QuickAddPresenter newPresenter = new QuickAddPresenter(currentView, model, intent2);
            this.presenter = newPresenter;
            // Fold-state changes reach the presenter through this callback; listening is started
            // in onStart and removed in onStop.
            this.foldStateDelegate = new FoldStateDelegate(this, new IndexedCallback(13, newPresenter));
            // First launches, and recreations where the m_2.X0 check holds, run their startup
            // action once the root view is laid out; other recreations run a different action
            // after a 500 ms delay on the main looper.
            if (!isRecreated || m_2.X0(this)) {
                RxSchedulers.doOnLayout(getWindow().getDecorView().getRootView(), new IndexedAction(3));
            } else {
                new Handler(Looper.getMainLooper()).postDelayed(new IndexedAction(2), 500);
            }
            try {
                // Turning off decor fitting lets the content listener receive the raw insets; if
                // either call throws, the failure is only logged and the activity runs without
                // that listener.
                getWindow().setDecorFitsSystemWindows(false);
                findViewById(android.R.id.content).setOnApplyWindowInsetsListener(new QuickAddInsetsListener(this));
            } catch (Exception e) {
                Logger.warn(TAG, "Not apply seamless Sip animation : " + e);
            }
            View view = this.quickAddContainerView;
            if (view != null) {
                // The animation callback is attached to the container so it is called on each
                // frame of an inset animation.
                view.setWindowInsetsAnimationCallback(new QuickAddInsetsAnimationCallback(this, view));
            } else {
                NullChecks.throwUninitialized("quickAddContainerView");
                throw null;
            }
        } else {
            NullChecks.throwUninitialized("quickAddView");
            throw null;
        }
    }

    @Override
    public final void onDestroy() {
        Logger.info(TAG, "onDestroy");
        super.onDestroy();
        InsetsCache.remove(hashCode());
        // The presenter's model is cast to QuickAddModel so its worker can be released.
        QuickAddPresenter currentPresenter = this.presenter;
        if (currentPresenter != null) {
            ((QuickAddModel) currentPresenter.model).worker.release();
        } else {
            NullChecks.throwUninitialized("presenter");
            throw null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When the m_2.X0 check holds, the activity finishes at resume and skips the inset and
        // show work.
        if (m_2.X0(this)) {
            finish();
            return;
        }
        View view = this.quickAddContainerView;
        if (view == null) {
            NullChecks.throwUninitialized("quickAddContainerView");
            throw null;
        } else if (view.getRootWindowInsets() != null) {
            View view2 = this.quickAddContainerView;
            if (view2 != null) {
                WindowInsets rootWindowInsets = view2.getRootWindowInsets();
                NullChecks.checkNotNullValue(rootWindowInsets, "getRootWindowInsets(...)");
                Insets insets = rootWindowInsets.getInsets(WindowInsets.Type.ime());
                NullChecks.checkNotNullValue(insets, "getInsets(...)");
                int bottom = insets.bottom;
                // Negative bottom insets are clamped to 0 before the view applies them, so -4
                // becomes 0 while 320 stays 320.
                if (bottom < 0) {
                    bottom = 0;
                }
                QuickAddView currentView = this.quickAddView;
                if (currentView != null) {
                    View view3 = this.quickAddContainerView;
                    if (view3 != null) {
                        currentView.applyImeInset(view3, bottom);
                    } else {
                        NullChecks.throwUninitialized("quickAddContainerView");
                        throw null;
                    }
                } else {
                    NullChecks.throwUninitialized("quickAddView");
                    throw null;
                }
            } else {
                NullChecks.throwUninitialized("quickAddContainerView");
                throw null;
            }
        }
        // The view is shown again on resume, for example after returning from another app, but
        // only if it was already shown at attach.
        if (this.wasShown) {
            QuickAddPresenter currentPresenter = this.presenter;
            if (currentPresenter == null) {
                NullChecks.throwUninitialized("presenter");
                throw null;
            }
            currentPresenter.view.show();
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        FoldStateDelegate delegate = this.foldStateDelegate;
        if (delegate != null) {
            delegate.startListening();
        } else {
            NullChecks.throwUninitialized("foldStateDelegate");
            throw null;
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        FoldStateDelegate delegate = this.foldStateDelegate;
        if (delegate == null) {
            NullChecks.throwUninitialized("foldStateDelegate");
            throw null;
        } else if (DeviceFeatures.isFoldableSupported()) {
            WindowInfoTrackerCallbackAdapter windowInfoTrackerCallbackAdapter = delegate.windowInfoTrackerAdapter;
            if (windowInfoTrackerCallbackAdapter != null) {
                LayoutInfoListener layoutInfoListener = delegate.layoutInfoListener;
                if (layoutInfoListener != null) {
                    windowInfoTrackerCallbackAdapter.removeWindowLayoutInfoListener(layoutInfoListener);
                }
            }
        }
    }
}
