/*
 * Lifecycle observer that, when its owner is destroyed, cancels the prediction coroutine scope of
 * the view's suggestion helper, which also cancels the jobs running in it. With no helper there is
 * nothing to cancel.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.samsung.android.app.reminder.ui.predict.AutoPredictionController;

public final class PredictionLifecycleObserver implements DefaultLifecycleObserver {
    public final QuickAddPresenter presenter;

    public PredictionLifecycleObserver(QuickAddPresenter quickAddPresenter) {
        this.presenter = quickAddPresenter;
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        AutoPredictionController autoPredictionController = this.presenter.view.suggestionHelper;
        if (autoPredictionController != null) {
            kotlinx.coroutines.CoroutineScopeKt.cancel(autoPredictionController.autoPrediction.scope, null);
        }
    }
}
