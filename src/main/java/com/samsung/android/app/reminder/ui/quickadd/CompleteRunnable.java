/*
 * Runs after some quick-add work finishes: first the optional caller action, then a refresh of the
 * delegate's template editor. The order means the editor is redrawn after whatever the action
 * changed.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.app.reminder.ui.detail.add.AddFragment;
import kotlin.jvm.functions.Function0;

public final class CompleteRunnable implements Runnable {
    public final Function0 action;

    public final QuickAddButtonDelegate delegate;

    public CompleteRunnable(Function0 action, QuickAddButtonDelegate delegate) {
        this.action = action;
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        Function0 callback = this.action;
        if (callback != null) {
            callback.invoke();
        }
        QuickAddButtonDelegate delegate = this.delegate;
        AddFragment fragment = delegate.getTemplateFragment();
        // isAdded is checked so refreshEditor never runs on a template fragment detached from its
        // activity.
        if (fragment != null && fragment.isAdded()) {
            fragment.refreshEditor();
        }
    }
}
