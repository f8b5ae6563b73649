package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import app.list.category.ListCategoryAnimator;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import preset.PresetViewHolder;

/**
 * One class with two actions, chosen by switching_field; newParam must match the chosen type.
 */
public final class FunctionDispatcher implements Function0 {
    public final Object newParam;
    public final int switching_field;

    public FunctionDispatcher(Object obj, int type) {
        this.switching_field = type;
        this.newParam = obj;
    }

    @Override
    public final Object invoke() {
        int type = this.switching_field;
        Object obj = this.newParam;
        switch (type) {
            // Type 0 runs the submit action and returns Unit.
            case 0:
                ((QuickAddSubmitAction) obj).invoke();
                return Unit.INSTANCE;
            // Every other value casts newParam to PresetViewHolder; anything else throws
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
