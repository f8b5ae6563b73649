/*
 * Shows the image-source popup next to the attached-image row when its add control is clicked. It
 * ignores guarded double clicks, logs an add analytics event, and stops with an error log if the
 * activity is finishing. Otherwise it sizes the popup from the menu helper's adapter and context.
 * It then offsets the popup from its anchor view and shows it.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.content.Context;
import android.util.Log;
import android.view.View;

import app.analytics.SamsungAnalyticsHelper;

import appcontext.AppContextHolder;

import app.ui.click.ClickGuard;

import app.util.logging.LogUtil;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddViewState;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ImagePopupClickListener implements View.OnClickListener {
    public final AttachedImageViewHolder holder;

    public ImagePopupClickListener(AttachedImageViewHolder componentHolder) {
        this.holder = componentHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Returns early when the click guard reports a double click within its 400 ms window, so a
        // fast second tap does not reopen the popup.
        if (ClickGuard.INSTANCE.isDoubleClick(400L)) {
            return;
        }
        SamsungAnalyticsHelper.logEventInternal(AppContextHolder.getContext(), R.string.screen_IDS_RMD_BODY_ADD_REMINDER_ABB, R.string.event_IDS_RMD_BUTTON_ADD, null, null);
        AttachedImageViewHolder componentHolder = this.holder;
        AddViewState addViewState = componentHolder.getMenuHelper();
        int layoutDirection = componentHolder.itemView.getLayoutDirection();
        Context context = addViewState.context;
        // A popup is never shown on a finishing activity; the click only logs an error.
        if (AddUtils.isActivityFinishing(context)) {
            boolean isUserBuild = LogUtil.IS_USER_BUILD;
            Log.e("AddImageChooser", "failed to show popup window due to activity finishing");
            return;
        }
        int popupOffset = AddUtils.getPopupOffset(addViewState.adapter, context);
        addViewState.toolbar.clearListSelection();
        addViewState.toolbar.setWidth(popupOffset);
        addViewState.toolbar.setHeight(AddUtils.getAnchorOffset(addViewState.adapter, context));
        float measuredWidth = addViewState.toolbar.getAnchorView().getMeasuredWidth();
        float contentWidth = context.getResources().getDimension(2131165317) + measuredWidth;
        // The offset is the popup width minus the anchor's measured width and two dimension
        // values. For example, width 300, anchor 200 and dimensions 16 and 24 give 300 - (24 + 16
        // + 200) = 60. That is applied as -60, or as +60 in a right-to-left layout.
        int horizontalOffset = popupOffset - ((int) (context.getResources().getDimension(2131165322) + contentWidth));
        int dimension2 = (int) context.getResources().getDimension(2131165274);
        // Mirror the offset for right-to-left layouts
        if (layoutDirection == 1) {
            horizontalOffset = -horizontalOffset;
        }
        // Both offsets are applied negated, so the vertical offset is minus the dimension value.
        addViewState.toolbar.setVerticalOffset(-dimension2);
        addViewState.toolbar.setHorizontalOffset(-horizontalOffset);
        addViewState.toolbar.show();
    }
}
