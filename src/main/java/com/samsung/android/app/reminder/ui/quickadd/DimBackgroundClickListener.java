/*
 * Handles taps on the dimmed area behind the quick-add sheet. A tap first closes the keyboard if
 * it is up; a later tap, with the keyboard hidden, dismisses the sheet.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import app.ui.click.ClickGuard;
import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import app.log2.Logger2;
import app.log2.ActivityUtils2;

public final class DimBackgroundClickListener implements View.OnClickListener {
    public final QuickAddButtonDelegate delegate;

    public DimBackgroundClickListener(QuickAddButtonDelegate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onClick(View view) {
        Logger2.logInfo("QuickAddButtonDelegate", "click dimBackground");
        if (!ClickGuard.isDoubleClick(400)) {
            QuickAddButtonDelegate buttonDelegate = this.delegate;
            // In multi-window mode the keyboard check is skipped and the sheet is dismissed at
            // once; otherwise a visible keyboard is only hidden and the sheet stays.
            if (ActivityUtils2.isInMultiWindow(buttonDelegate.activity) || !KeyboardUtils.isImeVisible(view)) {
                androidx.fragment.app.Fragment hostFragment = buttonDelegate.quickAddFragment;
                // Dismissing is skipped when the fragment is absent or not added to an activity.
                if (hostFragment != null && hostFragment.isAdded()) {
                    QuickAddBottomSheetFragment quickAddBottomSheetFragment = buttonDelegate.quickAddFragment;
                    if (quickAddBottomSheetFragment != null) {
                        quickAddBottomSheetFragment.dismiss(true);
                        return;
                    }
                    return;
                }
                return;
            }
            KeyboardUtils.hideKeyboard(view, true);
        }
    }
}
