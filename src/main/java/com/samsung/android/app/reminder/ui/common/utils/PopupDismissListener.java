/*
 * Click listener for a web card popup's secondary button: it runs the helper's secondaryAction
 * when one is set, then dismisses the popup window if there is one. Either field may be null, and
 * each is skipped on its own.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissListener implements View.OnClickListener {

    public final WebCardPopupHelper helper;

    public PopupDismissListener(WebCardPopupHelper webCardPopupHelper) {
        this.helper = webCardPopupHelper;
    }

    @Override
    public final void onClick(View view) {
        WebCardPopupHelper webCardPopupHelper = this.helper;
        Runnable runnable = webCardPopupHelper.secondaryAction;
        if (runnable != null) {
            runnable.run();
        }
        PopupWindow popupWindow = webCardPopupHelper.window;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
