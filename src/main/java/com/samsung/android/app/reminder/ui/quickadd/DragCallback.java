/*
 * Follows a dynamic animation of the handler view and moves the delegate's add-view container to
 * match. It then redraws the bottom-menu divider of the template fragment when that menu is
 * enabled. Nothing happens unless the handler view has a fullAddExpandListener, which is cast to
 * QuickAddButtonDelegate3 to reach the controlling delegate.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import androidx.dynamicanimation.animation.DynamicAnimation;

import com.samsung.android.app.reminder.ui.detail.add.AddBottomMenu;
import com.samsung.android.app.reminder.ui.detail.add.AddFragment;

public final class DragCallback implements DynamicAnimation.OnAnimationUpdateListener {

    public final QuickAddHandlerView handlerView;

    public DragCallback(QuickAddHandlerView quickAddHandlerView) {
        this.handlerView = quickAddHandlerView;
    }

    @Override // DynamicAnimation.OnAnimationUpdateListener
    public final void onAnimationUpdate(DynamicAnimation state, float position, float velocity) {
        QuickAddHandlerView quickAddHandlerView = this.handlerView;
        QuickAddObserver quickAddObserver = quickAddHandlerView.fullAddExpandListener;
        if (quickAddObserver != null) {
            // The offset is position minus baseHeight, and the translation is dragStartY minus
            // that offset. With baseHeight 100, position 160 and dragStartY 0, the container moves
            // to -60.
            float f12 = position - quickAddHandlerView.baseHeight;
            float f13 = quickAddHandlerView.dragStartY - f12;
            QuickAddButtonDelegate3 handlerDragObserver = (QuickAddButtonDelegate3) quickAddObserver;
            QuickAddButtonDelegate quickAddButtonDelegate = handlerDragObserver.controller;

            View findViewById = quickAddButtonDelegate.addViewContainer;
            findViewById.setTranslationY(f13);

            AddFragment addFragment = quickAddButtonDelegate.getTemplateFragment();
            // The fragment must be attached before its bottom menu is touched.
            if (addFragment != null && addFragment.isAdded()) {
                AddBottomMenu addBottomMenu = addFragment.bottomMenu;
                if (addBottomMenu != null && addBottomMenu.menuEnabled) {
                    addBottomMenu.dividerButtonLayout.invalidate();
                    return;
                }
            }
        }
    }
}
