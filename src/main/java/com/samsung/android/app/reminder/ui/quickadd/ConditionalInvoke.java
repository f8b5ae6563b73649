/*
 * Shows the condition hint on the fragment's view implementation, but only for one mode value.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import kotlin.jvm.functions.Function0;

public final class ConditionalInvoke implements Function0 {
    public final QuickAddBottomSheetFragment fragment;

    public final int mode;

    public ConditionalInvoke(int mode, QuickAddBottomSheetFragment quickAddBottomSheetFragment) {
        this.mode = mode;
        this.fragment = quickAddBottomSheetFragment;
    }

    @Override
    public final Object invoke() {
        QuickAddBottomSheetFragmentAddViewImpl addViewImpl;
        // Mode 1 with an existing view implementation is the only case that acts; any other mode,
        // or a null viewImpl, just returns Unit.
        if (this.mode == 1 && (addViewImpl = this.fragment.viewImpl) != null) {
            addViewImpl.showConditionHint();
        }
        return kotlin.Unit.INSTANCE;
    }
}
