/*
 * Receives loaded trash items and, only while the presenter's condition type is 7, launches
 * onLoadTrashItemsBlock with them on the presenter's scope.
 */
package com.samsung.android.app.reminder.ui.list.main;

import java.util.ArrayList;

import com.samsung.android.app.reminder.model.repository.ArrayListCallback;

import kotlinx.coroutines.internal.ContextScope;

public final class TrashItemsLoadCallback implements ArrayListCallback {
    public final MainListPresenter presenter;

    public TrashItemsLoadCallback(MainListPresenter mainListPresenter) {
        this.presenter = mainListPresenter;
    }

    @Override
    public final void onArrayListResult(ArrayList arrayList) {
        MainListPresenter mainListPresenter = this.presenter;
        // Results that arrive after the condition type has changed from 7 are dropped.
        if (mainListPresenter.conditionType == 7) {
            kotlinx.coroutines.CoroutineScope contextScope = mainListPresenter.scope;
            // A null scope also drops the result without any log.
            if (contextScope != null) {
                kotlinx.coroutines.BuildersKt.launch(contextScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, MainListPresenterBlocksKt.onLoadTrashItemsBlock(mainListPresenter, arrayList));
            }
        }
    }
}
