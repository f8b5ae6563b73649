package app.alarm;

import kotlin.jvm.functions.Function1;
import com.samsung.android.app.reminder.ui.detail.add.AddItemViewAction;

import java.util.function.Consumer;

/**
 * Routes accept to one of two callback types chosen by kind.
 */
public final class CallbackConsumer implements Consumer {
    public final int kind;
    public final Function1 callback;

    public CallbackConsumer(final Function1 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void accept(final Object p1) {
        switch (kind) {
            // Kind 0 expects an AlarmQueryFunction; any other kind expects an AddItemViewAction,
            // or the cast fails.
            case 0:
                ((AlarmQueryFunction) callback).invoke(p1);
                break;
            default:
                ((AddItemViewAction) callback).invoke(p1);
                break;
        }
    }
}
