/*
 * Immutable holder for a single QuickAddBottomSheetFragment reference, fixed at construction.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class QuickAddHolder {
    public final QuickAddBottomSheetFragment binder;

    public QuickAddHolder(QuickAddBottomSheetFragment quickAddBottomSheetFragment) {
        this.binder = quickAddBottomSheetFragment;
    }
}
