package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import assistant.ContactsAssistantProvider;

import com.samsung.android.app.reminder.R;


/**
 * Reports a check failure, starts the toggle in a coroutine, then updates the row state right
 * away.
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
        ContactsAssistantProvider.report(onBind.itemView.getContext(), R.string.description_template_load_failed, R.string.detail_check_failed_title, null, null);
        // the value read here is not used
        kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getDefault();
        // The launch does not block, so the state update below runs with the data mapped before
        // the toggle finishes.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new QuickAddImageAdapter$toggleCheckBox$1(item, onBind, mapper, null));

        onBind.updateState(mapper.map(item.data));
    }
}
