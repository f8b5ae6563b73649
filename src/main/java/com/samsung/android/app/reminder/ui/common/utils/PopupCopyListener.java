/*
 * Click listener for a copy action, with type choosing what the target is. Type 0 treats target as
 * a WebCardPopupHelper: it copies the helper's link to the clipboard as plain text labelled URL,
 * then dismisses the popup whether or not the copy worked. Any other type treats target as a
 * QuickAddBottomSheetFragmentAddViewImpl. In that case it may forward the click to the add-view
 * callback's primary listener, schedules a SwitchSplitDetailRunnable and logs an analytics event.
 * This mirrors PopupClickListener, but it uses the primary listener and a count of 1.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.PopupWindow;

import androidx.fragment.app.Fragment;

import app.analytics.SamsungAnalyticsHelper;
import app.log2.Logger2;
import app.groupshare.GroupShareUtils;
import com.samsung.android.app.reminder.base.utils.KeyboardUtils;
import com.samsung.android.app.reminder.ui.detail.add.SwitchSplitDetailRunnable;
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragmentAddViewImpl;

public final class PopupCopyListener implements View.OnClickListener {

    /**
     * 0 selects the web card branch; any other value selects the quick-add branch.
     */
    public final int type;

    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        ClipboardManager clipboardManager = null;
        switch (this.type) {
            case 0:
                WebCardPopupHelper webCardPopupHelper = (WebCardPopupHelper) obj;
                String str = webCardPopupHelper.link;
                // Logs only whether a link exists and is non-empty (true, false or null), never
                // the link text.
                Logger2.logInfo("WebCardPopupHelper", "copyUrlToClipboard " + (str != null ? Boolean.valueOf(str.length() > 0) : null));
                View view2 = webCardPopupHelper.anchorView;
                Context context;
                // The clipboard service is looked up through the anchor view's context; a null
                // anchor view or context leaves the manager null.
                Object systemService = (view2 != null && (context = view2.getContext()) != null) ? context.getSystemService("clipboard") : null;
                if (systemService instanceof ClipboardManager) {
                    clipboardManager = (ClipboardManager) systemService;
                }
                // Copying is skipped, with an error log, when the link is null or empty or no
                // clipboard manager was found.
                if (str == null || str.length() == 0 || clipboardManager == null) {
                    Logger2.logError("WebCardPopupHelper", "failed to copyUrlToClipboard");
                } else {
                    clipboardManager.setPrimaryClip(ClipData.newPlainText("URL", str));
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
                // The click is forwarded unless the keyboard is hidden and getMaxCount() is
                // exactly 1; while the keyboard is showing it is always forwarded.
                if (isKeyboardShown || addViewCallback.getMaxCount() != 1) {
                    addViewCallback.createPrimaryClickListener().onClick(view);
                }
                // Posts the runnable, built with 1 as its second argument, to run 500 ms later on
                // the fragment's view; requireView throws IllegalStateException if the fragment
                // has no view.
                fragment.requireView().postDelayed(new SwitchSplitDetailRunnable(quickAddBottomSheetFragmentAddViewImpl, 1), 500);
                SamsungAnalyticsHelper.logEventInternal(fragment.getContext(), 2131953250, 2131952390, null, null);
                return;
        }
    }

    public PopupCopyListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
