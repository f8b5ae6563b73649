/*
 * Hides the loading indicator on the fragment's view implementation when invoked, returning Unit
 * so it can be passed wherever a Kotlin no-argument function is taken.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class CompleteLambda implements Function0 {
    public final QuickAddBottomSheetFragment fragment;

    public CompleteLambda(QuickAddBottomSheetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.getViewImpl().hideLoading();
        return kotlin.Unit.INSTANCE;
    }
}
