/*
 * Shows or hides the dim view of the quick-add bottom sheet for its owner delegate.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.view.animation.PathInterpolator;

import com.samsung.android.app.reminder.remote.widget.home.EmptyAction;

import kotlin.jvm.functions.Function0;
import app.log2.Logger2;

public final class QuickAddButtonDelegate2 {

    public final QuickAddButtonDelegate owner;

    public QuickAddButtonDelegate2(QuickAddButtonDelegate quickAddButtonDelegate) {
        this.owner = quickAddButtonDelegate;
    }

    /**
     * Showing fades the dim view from 0 to 1 over 150 ms and makes it clickable and focusable,
     * without touching sheetShowing. Hiding clears sheetShowing and runs the owner's hide
     * animation with a completion action. dismissAfterHide is ignored when visible is true.
     */
    public final void setSheetVisible(boolean visible, boolean dismissAfterHide) {
        QuickAddButtonDelegate quickAddButtonDelegate = this.owner;

        if (visible) {
            Logger2.logInfo("QuickAddButtonDelegate", "animateShowBottomSheet");
            View buttonView = quickAddButtonDelegate.dimView;
            buttonView.setClickable(true);
            buttonView.setFocusable(true);
            buttonView.setAlpha(0.0F);
            buttonView.setVisibility(View.VISIBLE);
            buttonView.animate().alpha(1.0F).setDuration(150L).setInterpolator(new PathInterpolator(0.17F, 0.17F, 0.2F, 1.0F)).start();
            return;
        }

        // DismissAction, if invoked, calls finishDismiss on the owner; EmptyAction is used when no
        // dismissal should follow the hide.
        Function0 emptyAction = dismissAfterHide ? new DismissAction(quickAddButtonDelegate) : new EmptyAction();

        quickAddButtonDelegate.sheetShowing = false;
        quickAddButtonDelegate.animateHideBottomSheet(emptyAction);
    }
}
