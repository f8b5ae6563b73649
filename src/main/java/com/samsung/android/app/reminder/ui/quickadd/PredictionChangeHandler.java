/*
 * On any prediction change, whatever the flag, asks the presenter's suggestion helper to refresh
 * its empty state from the current input text. Nothing happens when there is no helper.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.predict.AutoPredictionController;
import com.samsung.android.app.reminder.ui.predict.PredictionChangeListener;

public final class PredictionChangeHandler implements PredictionChangeListener {
    public final QuickAddPresenter2 presenter;

    public PredictionChangeHandler(QuickAddPresenter2 quickAddPresenter2) {
        this.presenter = quickAddPresenter2;
    }

    @Override
    public final void onPredictionChanged(boolean changed) {
        AutoPredictionController autoPredictionController = this.presenter.suggestionHelper;
        if (autoPredictionController != null) {
            autoPredictionController.updateEmptyState(this.presenter.getInputText());
        }
    }
}
