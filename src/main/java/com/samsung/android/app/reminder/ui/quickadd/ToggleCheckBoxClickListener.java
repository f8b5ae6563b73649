package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import com.samsung.android.app.reminder.R;


/**
 * Starts the toggle in a coroutine on the main thread; the row's state is updated when it ends.
 */
public final class ToggleCheckBoxClickListener implements View.OnClickListener {

    public final QuickAddViewHolder holder;
    public final QuickAddAdapter item;
    public final QuickAddItem mapper;

    public ToggleCheckBoxClickListener(QuickAddViewHolder quickAddViewHolder, QuickAddAdapter itemAdapter, QuickAddItem mapper) {
        this.holder = quickAddViewHolder;
        this.item = itemAdapter;
        this.mapper = mapper;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        QuickAddViewHolder onBind = this.holder;
        // the value read here is not used
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The launch does not block; the toggle and the row update run after this click returns.
        ToggleCheckBoxKt.launchToggleCheckBox(item, onBind, mapper);

    }
}
