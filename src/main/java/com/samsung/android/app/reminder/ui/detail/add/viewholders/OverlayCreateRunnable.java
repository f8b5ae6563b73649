/*
 * Covers a tip card's primary button with a transparent, clickable view inside a parent found by
 * id in the root view. It first calls the holder's removeTipView, then measures the button's
 * bounds relative to that parent. It stores the new view as tipView and adds it with the same size
 * and position. Touches press the button through OverlayTouchListener, and clicks reach the button
 * through OverlayClickListener.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class OverlayCreateRunnable implements Runnable {
    public final AddTipCardViewHolder holder;

    public OverlayCreateRunnable(AddTipCardViewHolder addTipCardViewHolder) {
        this.holder = addTipCardViewHolder;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AddTipCardViewHolder addTipCardViewHolder = this.holder;
        addTipCardViewHolder.removeTipView();
        ViewGroup parent = (ViewGroup) addTipCardViewHolder.itemView.getRootView().findViewById(2131363746);
        if (parent != null) {
            int[] parentLocation = new int[2];
            int[] buttonLocation = new int[2];
            parent.getLocationOnScreen(parentLocation);
            View primaryButton = addTipCardViewHolder.primaryButton;
            primaryButton.getLocationOnScreen(buttonLocation);
            // Subtracting the parent's screen position gives the button's place inside the parent.
            // For example, a parent at (0, 200) and a 100 by 60 button at (40, 500) give the rect
            // 40, 300, 140, 360.
            int left = buttonLocation[0] - parentLocation[0];
            int top = buttonLocation[1] - parentLocation[1];
            int right = primaryButton.getWidth() + left;
            int bottomTop = buttonLocation[1] - parentLocation[1];
            int bottom = primaryButton.getHeight() + bottomTop;
            Rect touchTargetRect = new Rect(left, top, right, bottom);
            // If the rect is empty, such as for a zero-size button that is not laid out yet,
            // nothing is added; the same holds when the parent is missing.
            if (!touchTargetRect.isEmpty()) {
                // Transparent overlay above the primary button that forwards presses and clicks to it.
                Context context = parent.getContext();
                View view = new View(context);
                view.setClickable(true);
                view.setFocusable(false);
                view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
                view.setOnTouchListener(new OverlayTouchListener(addTipCardViewHolder));
                view.setOnClickListener(new OverlayClickListener(addTipCardViewHolder));
                addTipCardViewHolder.tipView = view;
                int width = touchTargetRect.width();
                int height = touchTargetRect.height();
                ConstraintLayout.LayoutParams constraintLayoutParams = new ConstraintLayout.LayoutParams(width, height);
                constraintLayoutParams.leftMargin = touchTargetRect.left;
                constraintLayoutParams.topMargin = touchTargetRect.top;
                // ConstraintLayout's parent id is 0, so the margins count from the parent's
                // top-left corner.
                constraintLayoutParams.topToTop = 0;
                constraintLayoutParams.leftToLeft = 0;
                parent.addView(view, constraintLayoutParams);
                return;
            }
        }
    }
}
