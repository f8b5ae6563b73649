/*
 * Click handler for a condition row: it reads the row's view type, removes the row, then tells the
 * add view to clear the condition of that type.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
    public final ConditionItemAdapter adapter;
    public final int position;

    public ItemClickListener(ConditionItemAdapter conditionItemAdapter, int position) {
        this.adapter = conditionItemAdapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        ConditionItemAdapter conditionItemAdapter = this.adapter;
        int position = this.position;
        // The type is read before removal because afterwards the position points to another row,
        // or to none.
        int type = conditionItemAdapter.getItemViewType(position);
        conditionItemAdapter.removeItem(position);
        QuickAddBottomSheetFragmentAddViewImpl quickAddBottomSheetFragmentAddViewImpl = conditionItemAdapter.getListener();
        if (quickAddBottomSheetFragmentAddViewImpl != null) {
            quickAddBottomSheetFragmentAddViewImpl.clearConditionOfType(type);
        }
    }
}
