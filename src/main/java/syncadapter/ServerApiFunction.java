/*
 * Adapts a stored Function1 to java.util.function.Function, and the kind code picks how apply()
 * uses it. Kind 0 passes it as a KindedCallback, with the input, to
 * AbstractServerApiE2EE.applyMapper. Any other kind invokes it as a TimeItemMapperAlt and returns
 * the result as a ReminderListItem.
 */
package syncadapter;

import app.alarm.KindedCallback;

import com.samsung.android.app.reminder.data.sync.core.adapter.AbstractServerApiE2EE;

import java.util.function.Function;

import kotlin.jvm.functions.Function1;
import reminder.list.ReminderListItem;
import reminder.list.TimeItemMapperAlt;

public final class ServerApiFunction implements Function {

    // Selects which wrapped function apply() dispatches to.
    public final int kind;

    /**
     * Must be a KindedCallback when kind is 0 and a TimeItemMapperAlt for any other kind, or
     * apply() throws ClassCastException.
     */
    public final Function1 function;

    public ServerApiFunction(Function1 connectionFunction, int kind) {
        this.kind = kind;
        this.function = connectionFunction;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.kind) {
            case 0:
                return AbstractServerApiE2EE.applyMapper((KindedCallback) this.function, obj);
            default:
                return (ReminderListItem) ((TimeItemMapperAlt) this.function).invoke(obj);
        }
    }
}
