/*
 * Adapts a BindingTaskCallable to java.util.function.Consumer: each accepted object is passed
 * unchanged to the callable's invoke method.
 */
package app.reminder.preset;

import com.samsung.android.app.reminder.room.dao.BindingTaskCallable;
import com.samsung.android.app.reminder.ui.detail.preset.add.CreateTimePresetActivity;

import java.util.function.Consumer;

public final class ConsumerAdapter implements Consumer {
    public final BindingTaskCallable action;

    public ConsumerAdapter(BindingTaskCallable bindingTaskCallable) {
        this.action = bindingTaskCallable;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = CreateTimePresetActivity.sClassInit;
        this.action.invoke(obj);
    }
}
