/*
 * Deferred removal step scheduled by ProgressDialogFragment.onResume. It reads the static showing
 * flag when it is delivered rather than when it was scheduled, so a show that happens in between
 * keeps the dialog up.
 */
package com.samsung.android.app.reminder.ui.list;

import com.samsung.android.app.reminder.base.utils.BooleanLogUtils;

import io.reactivex.functions.Consumer;

public final class ProgressDismissConsumer implements Consumer {
    public final ProgressDialogFragment fragment;

    public ProgressDismissConsumer(ProgressDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object obj) {
        BooleanLogUtils.appendBooleanLog("ProgressDialogFragment", new StringBuilder("check remove "),
                ProgressDialogFragment.showing);
        if (!ProgressDialogFragment.showing) {
            // Uses the fragment's parent manager, the one that holds the dialog under its tag.
            ProgressDialogFragment.dismiss(fragment.getParentFragmentManager());
        }
    }
}
