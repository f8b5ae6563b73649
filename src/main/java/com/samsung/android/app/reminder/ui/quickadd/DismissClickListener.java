/*
 * Click handler on a layout in the quick-add sheet that asks the presenter to open picker type 3,
 * hides any pending guide popup, and logs an analytics event.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.widget.LinearLayout;

import app.ui.click.ClickGuard;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import app.analytics.SamsungAnalyticsHelper;
import ui.addreminder.AddReminderListener;

public final class DismissClickListener implements View.OnClickListener {
    public final QuickAddBottomSheetFragment fragment;
    public final LinearLayout layout;

    public DismissClickListener(QuickAddBottomSheetFragment fragment, LinearLayout linearLayout) {
        this.fragment = fragment;
        this.layout = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        // The || short-circuits: while the keyboard is showing, the double-click guard is not
        // consulted at all, so every tap acts.
        if (this.fragment.isImeShowing || !ClickGuard.isDoubleClick(400)) {
            AddReminderListener presenter = this.fragment.getViewImpl().presenter;
            if (presenter != null) {
                ((AddPresenterImpl) presenter).openPickerByType(3, false);
            }
            QuickAddGuidePopup quickAddGuidePopup = this.fragment.pendingAnimation;
            if (quickAddGuidePopup != null) {
                quickAddGuidePopup.hide();
            }
            // The layout's context is used, so the event is logged even if the fragment has
            // detached.
            SamsungAnalyticsHelper.logEvent(this.layout.getContext(), 2131953250, 2131952132, null, null);
        }
    }
}
