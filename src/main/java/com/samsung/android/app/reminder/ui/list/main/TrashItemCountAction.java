/*
 * Logs an analytics event, then launches a coroutine on the presenter's scope. The coroutine runs
 * the trash item count block built with a ClearTrashObserver bound to the fragment.
 */
package com.samsung.android.app.reminder.ui.list.main;

import androidx.core.util.Supplier;


import app.analytics.SamsungAnalyticsHelper;
import kotlinx.coroutines.internal.ContextScope;

public final class TrashItemCountAction implements Supplier {
    public final MainListFragment fragment;

    public TrashItemCountAction(MainListFragment mainListFragment) {
        this.fragment = mainListFragment;
    }

    @Override
    public final Object get() {
        MainListFragment mainListFragment = this.fragment;
        SamsungAnalyticsHelper.logEvent(mainListFragment.getContext(), 2131953271, 2131952426);
        MainListPresenter mainListPresenter = mainListFragment.presenter;
        ClearTrashObserver clearTrashObserver = new ClearTrashObserver(mainListFragment);
        kotlinx.coroutines.CoroutineScope contextScope = mainListPresenter.scope;
        // With no scope, nothing is launched, yet true is still returned.
        if (contextScope != null) {
            // EmptyCoroutineContext adds nothing to the scope's context, and
            // CoroutineStart.DEFAULT schedules the block immediately.
            kotlinx.coroutines.BuildersKt.launch(contextScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, MainListPresenterGetTrashItemCountKt.getTrashItemCountBlock(mainListPresenter, clearTrashObserver));
        }
        return Boolean.TRUE;
    }
}
