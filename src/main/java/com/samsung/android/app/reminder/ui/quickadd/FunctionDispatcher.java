package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import app.list.category.ListCategoryAnimator;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import preset.PresetViewHolder;

/**
 * One class with two actions, chosen by type; target must match the chosen type.
 */
public final class FunctionDispatcher implements Function0 {
    public final Object target;
    public final int type;

    public FunctionDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        Object obj = this.target;
        switch (this.type) {
            // Type 0 runs the submit action and returns Unit.
            case 0:
                ((QuickAddSubmitAction) obj).invoke();
                return Unit.INSTANCE;
            // Every other value casts target to PresetViewHolder; anything else throws
            // ClassCastException.
            default:
                PresetViewHolder presetViewHolder = (PresetViewHolder) obj;
                ListCategoryAnimator lca = new ListCategoryAnimator();
                lca.addFadeInViews(new View[]{presetViewHolder.checkBox});
                lca.addSlideViews(new View[]{presetViewHolder.checkBox});
                // The check box is used as the primary and secondary view, and joins the title in
                // the group.
                lca.addBoundsViews(new View[]{presetViewHolder.checkBox, presetViewHolder.titleView});
                return lca.createTransition();
        }
    }
}
