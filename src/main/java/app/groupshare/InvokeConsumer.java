/*
 * Consumer that forwards its argument to a wrapped function chosen by kind. Kind 0 expects an
 * UpdateSpaceCategoryAction and a GroupShareService argument; any other kind treats the function
 * as a ReminderLambdaAction. A kind that does not match the wrapped function's class throws
 * ClassCastException on accept.
 */
package app.groupshare;

import com.samsung.android.app.reminder.room.dao.ReminderLambdaAction;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;

import kotlin.jvm.functions.Function1;
import java.util.function.Consumer;

public final class InvokeConsumer implements Consumer {
    public final int kind;
    public final Function1 action;

    public InvokeConsumer(Function1 action, int kind) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final void accept(Object object) {
        int kind = this.kind;
        Function1 action = this.action;
        switch (kind) {
            case 0: {
                ((UpdateSpaceCategoryAction) action).invoke((GroupShareService) object);
                return;
            }
            default: {
                ((ReminderLambdaAction) action).invoke(object);
                return;
            }
        }
    }
}
