/*
 * Completion callback that reads ConditionViewHolder.transitionTypes into a local and takes no
 * other action.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import java.util.List;

public final class ListCallback implements CompletionCallback {
    @Override
    public final void onComplete() {
        List list = ConditionViewHolder.transitionTypes;
    }
}
