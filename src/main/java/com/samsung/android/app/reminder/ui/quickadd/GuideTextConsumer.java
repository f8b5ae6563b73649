package com.samsung.android.app.reminder.ui.quickadd;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.function.Consumer;

/**
 * Sizes the guide bubble to its text: the bubble wraps the guide text but stays within its
 * constraints, so a long text wraps onto more lines instead of running past the screen edge.
 */
public final class GuideTextConsumer implements Consumer<ViewGroup.LayoutParams> {
    public final QuickAddGuidePopup popup;
    public final TextView guideText;

    public GuideTextConsumer(QuickAddGuidePopup popup, TextView guideText) {
        this.popup = popup;
        this.guideText = guideText;
    }

    @Override
    public void accept(ViewGroup.LayoutParams params) {
        if (params instanceof ConstraintLayout.LayoutParams) {
            ConstraintLayout.LayoutParams constraintParams = (ConstraintLayout.LayoutParams) params;
            constraintParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            constraintParams.constrainedWidth = true;
        }
        if (guideText != null) {
            guideText.setMaxLines(Integer.MAX_VALUE);
        }
    }
}
