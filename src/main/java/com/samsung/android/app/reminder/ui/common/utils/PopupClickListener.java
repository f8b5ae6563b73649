/*
 * Click listener shared by two kinds of target, with type choosing which. Type 0 treats target as
 * a WebCardPopupHelper: it runs the helper's primary action, if any, then dismisses its popup
 * window. Any other type treats target as a QuickAddBottomSheetFragmentAddViewImpl: it may forward
 * the click to the add-view callback's secondary listener, then schedules a refresh and logs an
 * analytics event. A target of the wrong class for its type fails with ClassCastException on
 * click.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.analytics.SamsungAnalyticsHelper;
import app.groupshare.GroupShareUtils;
import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import com.samsung.android.app.reminder.ui.quickadd.ConditionRefreshRunnable;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragmentAddViewImpl;

public final class PopupClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 for the web card popup, any other value for the quick-add
     * view.
     */
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        switch (this.type) {
            case 0:
                WebCardPopupHelper webCardPopupHelper = (WebCardPopupHelper) obj;
                Runnable runnable = webCardPopupHelper.primaryAction;
                if (runnable != null) {
                    runnable.run();
                }
                PopupWindow popupWindow = webCardPopupHelper.window;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            default:
                QuickAddBottomSheetFragmentAddViewImpl quickAddBottomSheetFragmentAddViewImpl = (QuickAddBottomSheetFragmentAddViewImpl) obj;
                Fragment fragment = quickAddBottomSheetFragmentAddViewImpl.getFragment();
                GroupShareUtils addViewCallback = quickAddBottomSheetFragmentAddViewImpl.getAddViewCallback();
                boolean isKeyboardShown = KeyboardUtils.isShown(fragment.requireContext());
                // The click is forwarded unless the keyboard is hidden and getMaxCount() returns
                // exactly 2. For example, with the keyboard hidden and a count of 3, it is still
                // forwarded.
                if (isKeyboardShown || addViewCallback.getMaxCount() != 2) {
                    addViewCallback.createSecondaryClickListener().onClick(view);
                }
                // Runs ConditionRefreshRunnable 500 ms later on the fragment's view; requireView
                // throws IllegalStateException if the fragment has no view at click time.
                fragment.requireView().postDelayed(new ConditionRefreshRunnable(quickAddBottomSheetFragmentAddViewImpl), 500);
                // Logs an analytics event identified by two resource ids.
                SamsungAnalyticsHelper.logEventInternal(fragment.getContext(), 2131953250, 2131952389, null, null);
                return;
        }
    }

    public PopupClickListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
