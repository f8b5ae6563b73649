/*
 * Supplies a fresh default PreNotify on every get call, so two callers never share one instance.
 */
package app.reminder.ui;

import com.samsung.android.app.reminder.model.type.PreNotify;
import com.samsung.android.app.reminder.ui.detail.add.prereminder.PreReminderActivity;

import java.util.function.Supplier;

public final class DefaultPreNotifyFactory implements Supplier {
    @Override
    public final Object get() {
        int i = PreReminderActivity.NO_INDEX;
        return new PreNotify(0, "");
    }
}
