/*
 * Kotlin factory that builds a new ReminderUpdateTask for the held handler on every invoke, always
 * passing 0 as the second argument.
 */
package com.samsung.android.app.reminder.ui.detail.add;

public final class CreateItemFactory implements kotlin.jvm.functions.Function0<Object> {
    public final TimeConditionHandler viewModel;

    public CreateItemFactory(TimeConditionHandler viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke() {
        return new ReminderUpdateTask(viewModel, 0);
    }
}
