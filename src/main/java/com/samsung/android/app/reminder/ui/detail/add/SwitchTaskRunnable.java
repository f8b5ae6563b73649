/*
 * Runnable shared by two tasks. Type 0 applies a pending focus text on the presenter once and then
 * clears it. Any other type calls onSuccess on a SuccessCallback target.
 */
package com.samsung.android.app.reminder.ui.detail.add;

import com.samsung.android.app.reminder.model.repository.SuccessCallback;

public final class SwitchTaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchTaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object target = this.target;
        // The type selects which task this shared runnable performs on its target.
        switch (type) {
            case 0:
                {
                    AddPresenterImpl presenter = (AddPresenterImpl) target;
                    String text = presenter.model.focusText;
                    if (text != null) {
                        presenter.focusTextMatch(text);
                        // Clearing focusText after use makes the match run at most once per stored
                        // text. A null text does nothing.
                        presenter.model.focusText = null;
                    }
                    return;
                }
            default:
                ((SuccessCallback) target).onSuccess();
                return;
        }
    }
}
