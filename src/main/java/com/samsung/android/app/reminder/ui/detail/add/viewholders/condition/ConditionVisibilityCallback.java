/*
 * Expands or collapses the fragment's condition details when performed. Outside compact mode it
 * first updates the layout; expanding then picks a condition type, reports it to the adapter and
 * animates the details open, while collapsing reports the adapter's own current type back to the
 * adapter.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;

public final class ConditionVisibilityCallback implements ConditionAction {
    public final ConditionViewFragment fragment;
    public final boolean expand;

    public ConditionVisibilityCallback(ConditionViewFragment conditionViewFragment, boolean expand) {
        this.fragment = conditionViewFragment;
        this.expand = expand;
    }

    @Override // com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.ConditionAction
    public final void perform() {
        ConditionViewFragment conditionViewFragment = this.fragment;
        View detailsView = conditionViewFragment.mDetailsLayout;
        // Compact mode skips this layout update.
        if (!AddUtils.isCompact(conditionViewFragment.mode)) {
            conditionViewFragment.updateLayout(true);
        }
        if (this.expand) {
            AddContract.ConditionType currentType = conditionViewFragment.conditionType;
            // NO_ALERT is replaced by PLACE so an expanded section always has a type; any other
            // type is kept as it is.
            AddContract.ConditionType addContract$ConditionType = currentType == AddContract.ConditionType.NO_ALERT
                    ? AddContract.ConditionType.PLACE : currentType;
            conditionViewFragment.adapter.onConditionTypeChanged(11, addContract$ConditionType);
            ViewGroup.LayoutParams layoutParams = detailsView.getLayoutParams();
            // Height is forced to 0 before the animation starts, so the details grow from nothing
            // instead of appearing at full size.
            layoutParams.height = 0;
            detailsView.setLayoutParams(layoutParams);
            // The animator is stored on the fragment, and empty runnables fill the animation's
            // start and end hooks.
            conditionViewFragment.animator = conditionViewFragment.adapter.animateViewVisibility(detailsView, true, new EmptyRunnable(), new EmptyRunnable());
        } else {
            AddListAdapter addListAdapter = conditionViewFragment.adapter;
            addListAdapter.onConditionTypeChanged(11, addListAdapter.conditionType);
        }
    }
}
