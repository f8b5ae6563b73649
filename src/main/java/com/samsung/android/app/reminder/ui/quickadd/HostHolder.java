/*
 * Holds a reference to the quick-add view implementation so it can be handed to other objects.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class HostHolder {
    public final QuickAddBottomSheetFragmentAddViewImpl host;

    public HostHolder(QuickAddBottomSheetFragmentAddViewImpl quickAddBottomSheetFragmentAddViewImpl) {
        this.host = quickAddBottomSheetFragmentAddViewImpl;
    }
}
