/*
 * Animation listener that ties a hide animation to two actions and a view: the bottom sheet action
 * and view hiding at start, the editor area action at end.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;
import android.view.animation.Animation;

public final class HideAnimationListener implements Animation.AnimationListener {
    public final ExpandableViewHolder container;
    public final HideBottomSheetAction startAction;
    public final HideEditorAreaAction endAction;

    public HideAnimationListener(HideBottomSheetAction hideBottomSheetAction, ExpandableViewHolder expandableViewHolder, HideEditorAreaAction hideEditorAreaAction) {
        this.startAction = hideBottomSheetAction;
        this.container = expandableViewHolder;
        this.endAction = hideEditorAreaAction;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        this.endAction.invoke();
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The start action runs before the container view is set to GONE, so it still sees the
        // view visible.
        this.startAction.invoke();
        // GONE removes the view from layout, not just from sight.
        this.container.view.setVisibility(View.GONE);
    }
}
