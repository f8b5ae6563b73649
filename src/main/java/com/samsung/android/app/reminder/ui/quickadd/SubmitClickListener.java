/*
 * On click, tries to save the reminder. Only if saveReminder returns true does it emit Unit on the
 * shared repeat subject, so its subscribers react.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import kotlin.Unit;

public final class SubmitClickListener implements View.OnClickListener {
    public final QuickAddPresenter2 presenter;

    public SubmitClickListener(QuickAddPresenter2 quickAddPresenter2) {
        this.presenter = quickAddPresenter2;
    }

    @Override
    public final void onClick(View view) {
        if (this.presenter.saveReminder()) {
            QuickAddSubjects.repeatSubject.onNext(Unit.INSTANCE);
        }
    }
}
