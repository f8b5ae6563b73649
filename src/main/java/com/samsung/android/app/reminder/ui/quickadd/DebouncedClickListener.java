/*
 * Click listener that drops rapid repeat clicks. It then asks the fragment to check permissions
 * for its condition type, passing a ConditionalAction that wraps the given action and a
 * FocusResetAction as the two follow-ups.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import app.ui.click.ClickGuard;
import kotlin.jvm.functions.Function0;

public final class DebouncedClickListener implements View.OnClickListener {
    public final Function0 action;
    public final int conditionType;
    public final QuickAddBottomSheetFragment fragment;

    public DebouncedClickListener(QuickAddBottomSheetFragment quickAddBottomSheetFragment, int conditionType, Function0 action) {
        this.fragment = quickAddBottomSheetFragment;
        this.conditionType = conditionType;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        // Ignore clicks that follow the previous one within 400 ms
        if (ClickGuard.isDoubleClick(400L)) {
            return;
        }
        this.fragment.checkPermissionsThen(this.conditionType, new ConditionalAction(this.fragment, this.conditionType, this.action), new FocusResetAction(this.fragment));
    }
}
