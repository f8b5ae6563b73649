/*
 * Adapts a ListItemBinder to a Function: each input goes to the binder's invoke, and the result is
 * cast to PreNotify. A result of another type therefore fails with ClassCastException here rather
 * than later.
 */
package app.reminder.ui;

import com.samsung.android.app.reminder.model.type.PreNotify;
import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity;
import com.samsung.android.app.reminder.ui.list.ListItemBinder;

import java.util.function.Function;

public final class PreNotifyResolver implements Function {
    public final ListItemBinder mapper;

    public PreNotifyResolver(ListItemBinder listItemBinder) {
        this.mapper = listItemBinder;
    }

    @Override
    public final Object apply(Object obj) {
        int i = PreReminderActivity.NO_INDEX;
        return (PreNotify) this.mapper.invoke(obj);
    }
}
