/*
 * Immutable holder for a single QuickAddButtonDelegate reference, with no behavior of its own.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class DelegateHolder {

    public final QuickAddButtonDelegate delegate;

    public DelegateHolder(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.delegate = quickAddButtonDelegate;
    }
}
